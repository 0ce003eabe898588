/*
 * Holds a native object that has no Java-visible fields. The public constructor allocates one
 * natively and owns it, and delete or finalize frees it once when owned.
 */
package com.elverel.tabproc.dll;

public class Parameters {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public Parameters(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Parameters obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        TaskJNI.delete_Parameters(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public Parameters() {
    this(TaskJNI.new_Parameters(), true);
  }

}

/*
 * Creates Process wrappers through a static native call. A factory instance holds a separate
 * native object, which only its own delete frees.
 */
package com.elverel.tabproc.dll;

public class ProcessFactory {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public ProcessFactory(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ProcessFactory obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        TaskJNI.delete_ProcessFactory(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Null arguments are sent as address 0; a 0 result gives null, and any other result gives a
   * non-owning Process.
   */
  static public Process Create(Manager mgr, DescriptionPtr desc) {
    long cPtr = TaskJNI.ProcessFactory_Create(Manager.getCPtr(mgr), mgr, DescriptionPtr.getCPtr(desc), desc);
    return (cPtr == 0) ? null : new Process(cPtr, false);
  }

  public ProcessFactory() {
    this(TaskJNI.new_ProcessFactory(), true);
  }

}

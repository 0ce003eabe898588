/*
 * Holds a native parent/child process-id pair, which is read and written through TaskJNI field
 * accessors on the stored address. The no-argument constructor allocates the pair and owns it. The
 * raw-address constructor adopts a pair with the given ownership. delete frees the pair only when
 * it is owned, then zeroes the address.
 */
package com.elverel.tabproc.dll;

/**
 * A parent/child process id pair.
 */
public class ProcessPair {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public ProcessPair(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ProcessPair obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        TaskJNI.delete_ProcessPair(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setDwParent(long value) {
    TaskJNI.ProcessPair_dwParent_set(swigCPtr, this, value);
  }

  public long getDwParent() {
    return TaskJNI.ProcessPair_dwParent_get(swigCPtr, this);
  }

  public void setDwChild(long value) {
    TaskJNI.ProcessPair_dwChild_set(swigCPtr, this, value);
  }

  public long getDwChild() {
    return TaskJNI.ProcessPair_dwChild_get(swigCPtr, this);
  }

  public ProcessPair() {
    this(TaskJNI.new_ProcessPair(), true);
  }

}

/*
 * Wraps a native handle that yields a Description through __deref__ and also answers the same
 * getters directly, through its own TaskJNI entry points, so callers need not dereference first.
 * Descriptions, Manager and ProcessFactory take this type rather than Description. Release follows
 * the same rule as Description: delete, which finalize also calls, frees the native side only when
 * the wrapper owns it and zeroes the address afterwards.
 */
package com.elverel.tabproc.dll;

public class DescriptionPtr {
  /**
   * Native address; it is reset to 0 by delete.
   */
  private long swigCPtr;
  /**
   * Ownership flag; it is turned off before the native free so that a repeated delete frees
   * nothing.
   */
  protected boolean swigCMemOwn;

  public DescriptionPtr(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(DescriptionPtr obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        TaskJNI.delete_DescriptionPtr(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Builds a non-owning Description over the returned address, or returns null when that address
   * is 0; deleting the resulting Description never frees the target.
   */
  public Description __deref__() {
    long cPtr = TaskJNI.DescriptionPtr___deref__(swigCPtr, this);
    return (cPtr == 0) ? null : new Description(cPtr, false);
  }

  /**
   * Allocates the handle through TaskJNI and takes ownership, so this wrapper's delete frees it.
   */
  public DescriptionPtr() {
    this(TaskJNI.new_DescriptionPtr(), true);
  }

  public String GetSpawnLogDir() {
    return TaskJNI.DescriptionPtr_GetSpawnLogDir(swigCPtr, this);
  }

  public String GetDisplayName() {
    return TaskJNI.DescriptionPtr_GetDisplayName(swigCPtr, this);
  }

  public String GetDirectory() {
    return TaskJNI.DescriptionPtr_GetDirectory(swigCPtr, this);
  }

  public String GetStartCmd() {
    return TaskJNI.DescriptionPtr_GetStartCmd(swigCPtr, this);
  }

  public String GetEndCmd() {
    return TaskJNI.DescriptionPtr_GetEndCmd(swigCPtr, this);
  }

  public int GetShutdownMode() {
    return TaskJNI.DescriptionPtr_GetShutdownMode(swigCPtr, this);
  }

  public int GetShutdownDelaySeconds() {
    return TaskJNI.DescriptionPtr_GetShutdownDelaySeconds(swigCPtr, this);
  }

  public int GetInstances() {
    return TaskJNI.DescriptionPtr_GetInstances(swigCPtr, this);
  }

  public int GetBaseValue() {
    return TaskJNI.DescriptionPtr_GetBaseValue(swigCPtr, this);
  }

  public String GetSpawnCmd() {
    return TaskJNI.DescriptionPtr_GetSpawnCmd(swigCPtr, this);
  }

  public String GetReconfigure() {
    return TaskJNI.DescriptionPtr_GetReconfigure(swigCPtr, this);
  }

  public boolean GetRunUnrestricted() {
    return TaskJNI.DescriptionPtr_GetRunUnrestricted(swigCPtr, this);
  }

  public String GetEnvironment() {
    return TaskJNI.DescriptionPtr_GetEnvironment(swigCPtr, this);
  }

  public String GetCleanChildProcesses() {
    return TaskJNI.DescriptionPtr_GetCleanChildProcesses(swigCPtr, this);
  }

  /**
   * A null value reaches native code as address 0 through getCPtr.
   */
  public void setParams(SWIGTYPE_p_std__tr1__shared_ptrT_Task__Parameters_t value) {
    TaskJNI.DescriptionPtr_params_set(swigCPtr, this, SWIGTYPE_p_std__tr1__shared_ptrT_Task__Parameters_t.getCPtr(value));
  }

  /**
   * Returns null for a 0 address; otherwise it returns a wrapper with ownership false, so its
   * delete frees nothing.
   */
  public SWIGTYPE_p_std__tr1__shared_ptrT_Task__Parameters_t getParams() {
    long cPtr = TaskJNI.DescriptionPtr_params_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_std__tr1__shared_ptrT_Task__Parameters_t(cPtr, false);
  }

  public void AssertValid() {
    TaskJNI.DescriptionPtr_AssertValid(swigCPtr, this);
  }

}

/*
 * Wraps a native object behind a long address and reads its fields through TaskJNI calls, each of
 * which is passed both the address and this instance. A constructor either allocates a native
 * object that this wrapper then owns, or adopts an existing address with an explicit ownership
 * flag. delete, and finalize when the collector reaches the wrapper, frees the native side only
 * when it is owned. After delete the address is 0, so any later getter call hands 0 to native
 * code.
 */
package com.elverel.tabproc.dll;

public class Description {
  /**
   * Native address; 0 means no object, or one that has already been released.
   */
  private long swigCPtr;
  /**
   * True when this wrapper must free the native object; it is cleared before freeing so that a
   * second delete cannot free it twice.
   */
  protected boolean swigCMemOwn;

  public Description(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 for null, so passing a null wrapper gives native code address 0 rather than throwing
   * a NullPointerException.
   */
  public static long getCPtr(Description obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        TaskJNI.delete_Description(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public Description(SWIGTYPE_p_std__tr1__shared_ptrT_Task__Parameters_t params) {
    this(TaskJNI.new_Description__SWIG_0(SWIGTYPE_p_std__tr1__shared_ptrT_Task__Parameters_t.getCPtr(params)), true);
  }

  public Description() {
    this(TaskJNI.new_Description__SWIG_1(), true);
  }

  public String GetSpawnLogDir() {
    return TaskJNI.Description_GetSpawnLogDir(swigCPtr, this);
  }

  public String GetDisplayName() {
    return TaskJNI.Description_GetDisplayName(swigCPtr, this);
  }

  public String GetDirectory() {
    return TaskJNI.Description_GetDirectory(swigCPtr, this);
  }

  public String GetStartCmd() {
    return TaskJNI.Description_GetStartCmd(swigCPtr, this);
  }

  public String GetEndCmd() {
    return TaskJNI.Description_GetEndCmd(swigCPtr, this);
  }

  public int GetShutdownMode() {
    return TaskJNI.Description_GetShutdownMode(swigCPtr, this);
  }

  public int GetShutdownDelaySeconds() {
    return TaskJNI.Description_GetShutdownDelaySeconds(swigCPtr, this);
  }

  public int GetInstances() {
    return TaskJNI.Description_GetInstances(swigCPtr, this);
  }

  public int GetBaseValue() {
    return TaskJNI.Description_GetBaseValue(swigCPtr, this);
  }

  public String GetSpawnCmd() {
    return TaskJNI.Description_GetSpawnCmd(swigCPtr, this);
  }

  public String GetReconfigure() {
    return TaskJNI.Description_GetReconfigure(swigCPtr, this);
  }

  public boolean GetRunUnrestricted() {
    return TaskJNI.Description_GetRunUnrestricted(swigCPtr, this);
  }

  public String GetEnvironment() {
    return TaskJNI.Description_GetEnvironment(swigCPtr, this);
  }

  public String GetCleanChildProcesses() {
    return TaskJNI.Description_GetCleanChildProcesses(swigCPtr, this);
  }

  public void setParams(SWIGTYPE_p_std__tr1__shared_ptrT_Task__Parameters_t value) {
    TaskJNI.Description_params_set(swigCPtr, this, SWIGTYPE_p_std__tr1__shared_ptrT_Task__Parameters_t.getCPtr(value));
  }

  /**
   * Returns null when the native address is 0; otherwise it returns a wrapper built with ownership
   * false, whose delete only zeroes its own address.
   */
  public SWIGTYPE_p_std__tr1__shared_ptrT_Task__Parameters_t getParams() {
    long cPtr = TaskJNI.Description_params_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_std__tr1__shared_ptrT_Task__Parameters_t(cPtr, false);
  }

  public void AssertValid() {
    TaskJNI.Description_AssertValid(swigCPtr, this);
  }

}

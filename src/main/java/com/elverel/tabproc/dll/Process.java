/*
 * Wraps a native object and forwards each query or action to TaskJNI with its address, returning
 * native results unchanged. Instances from ProcessFactory.Create are built with ownership false,
 * so their delete never frees the native object; only a wrapper made with ownership true frees it.
 */
package com.elverel.tabproc.dll;

public class Process {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public Process(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Process obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so that the finalizer thread and a caller cannot both pass the ownership check;
   * after it runs, methods send address 0.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        TaskJNI.delete_Process(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public String GetName() {
    return TaskJNI.Process_GetName(swigCPtr, this);
  }

  public String GetCmdLine() {
    return TaskJNI.Process_GetCmdLine(swigCPtr, this);
  }

  public String GetSpawnCmd() {
    return TaskJNI.Process_GetSpawnCmd(swigCPtr, this);
  }

  public int GetRunningCount() {
    return TaskJNI.Process_GetRunningCount(swigCPtr, this);
  }

  public int GetInstances() {
    return TaskJNI.Process_GetInstances(swigCPtr, this);
  }

  public boolean IsRunning() {
    return TaskJNI.Process_IsRunning(swigCPtr, this);
  }

  public boolean Start() {
    return TaskJNI.Process_Start(swigCPtr, this);
  }

  public boolean Stop() {
    return TaskJNI.Process_Stop(swigCPtr, this);
  }

  public boolean CheckAndRestart() {
    return TaskJNI.Process_CheckAndRestart(swigCPtr, this);
  }

  public void ResetRestartCount() {
    TaskJNI.Process_ResetRestartCount(swigCPtr, this);
  }

  public String GetStatus() {
    return TaskJNI.Process_GetStatus(swigCPtr, this);
  }

}

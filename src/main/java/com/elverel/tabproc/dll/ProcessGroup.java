/*
 * Wraps a native process-group object as a Process subclass, forwarding each operation to TaskJNI
 * with the stored native address and this object. The Manager/DescriptionPtr constructor creates
 * the native group and owns it, while the raw-address constructor adopts an existing one with the
 * given ownership. delete frees the native group at most once, zeroes the address, then lets
 * Process release its own part; finalize calls delete as a fallback.
 */
package com.elverel.tabproc.dll;

/** 
 * \c Process subclass that manages a group of Process instances.
 * \see Process
 * \see Manager
 */
public class ProcessGroup extends Process {
  private long swigCPtr;

  public ProcessGroup(long cPtr, boolean cMemoryOwn) {
    // Process receives the address converted by ProcessGroup_SWIGUpcast, while this class keeps
    // the original address for its own native calls.
    super(TaskJNI.ProcessGroup_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(ProcessGroup obj) {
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
        TaskJNI.delete_ProcessGroup(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public ProcessGroup(Manager manager, DescriptionPtr desc) {
    this(TaskJNI.new_ProcessGroup(Manager.getCPtr(manager), manager, DescriptionPtr.getCPtr(desc), desc), true);
  }

  public boolean IsRunning() {
    return TaskJNI.ProcessGroup_IsRunning(swigCPtr, this);
  }

  public int GetRunningCount() {
    return TaskJNI.ProcessGroup_GetRunningCount(swigCPtr, this);
  }

  public boolean Start() {
    return TaskJNI.ProcessGroup_Start(swigCPtr, this);
  }

  public boolean Stop() {
    return TaskJNI.ProcessGroup_Stop(swigCPtr, this);
  }

  public boolean CheckAndRestart() {
    return TaskJNI.ProcessGroup_CheckAndRestart(swigCPtr, this);
  }

  public void ResetRestartCount() {
    TaskJNI.ProcessGroup_ResetRestartCount(swigCPtr, this);
  }

  public String GetStatus() {
    return TaskJNI.ProcessGroup_GetStatus(swigCPtr, this);
  }

}

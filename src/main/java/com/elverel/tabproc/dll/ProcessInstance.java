/*
 * Wraps one native process instance as a Process subclass, passing the stored native address and
 * this object to the matching TaskJNI call in every method. Ownership works as in the group
 * wrapper: the Manager/DescriptionPtr/index constructor owns what it creates, and delete frees the
 * native object once and zeroes the address before calling Process.delete. Besides the shared
 * Process operations, it exposes the PID, exit code, restart count and time, a dead flag, and kill
 * helpers that take a process id and a timeout value.
 */
package com.elverel.tabproc.dll;

/** 
 * \c Process subclass wrapping a single managed process.
 * \see Process
 * \see Manager
 * \see ProcessGroup
 */
public class ProcessInstance extends Process {
  private long swigCPtr;

  public ProcessInstance(long cPtr, boolean cMemoryOwn) {
    super(TaskJNI.ProcessInstance_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(ProcessInstance obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // Clearing the flag before the native delete stops a later call, such as finalize after an
      // explicit delete, from freeing the same object twice. Zeroing the address and marking the
      // method synchronized also help with this.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        TaskJNI.delete_ProcessInstance(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public ProcessInstance(Manager manager, DescriptionPtr desc, int index) {
    // Each argument is passed as both its native address and its Java object, so getCPtr turns a
    // null Manager or description into address 0.
    this(TaskJNI.new_ProcessInstance(Manager.getCPtr(manager), manager, DescriptionPtr.getCPtr(desc), desc, index), true);
  }

  public boolean IsRunning() {
    return TaskJNI.ProcessInstance_IsRunning(swigCPtr, this);
  }

  public int GetRunningCount() {
    return TaskJNI.ProcessInstance_GetRunningCount(swigCPtr, this);
  }

  public boolean Start() {
    return TaskJNI.ProcessInstance_Start(swigCPtr, this);
  }

  public boolean Stop() {
    return TaskJNI.ProcessInstance_Stop(swigCPtr, this);
  }

  public boolean CheckAndRestart() {
    return TaskJNI.ProcessInstance_CheckAndRestart(swigCPtr, this);
  }

  public String GetStatus() {
    return TaskJNI.ProcessInstance_GetStatus(swigCPtr, this);
  }

  public long GetPID() {
    return TaskJNI.ProcessInstance_GetPID(swigCPtr, this);
  }

  public long GetExitCode() {
    return TaskJNI.ProcessInstance_GetExitCode(swigCPtr, this);
  }

  public int GetRestartCount() {
    return TaskJNI.ProcessInstance_GetRestartCount(swigCPtr, this);
  }

  public SWIGTYPE_p_time_t GetRestartTime() {
    // The returned address is wrapped in a new SWIGTYPE_p_time_t, and that wrapper's constructor
    // does not use its boolean argument.
    return new SWIGTYPE_p_time_t(TaskJNI.ProcessInstance_GetRestartTime(swigCPtr, this), true);
  }

  public void ResetRestartCount() {
    TaskJNI.ProcessInstance_ResetRestartCount(swigCPtr, this);
  }

  public boolean Restart() {
    return TaskJNI.ProcessInstance_Restart(swigCPtr, this);
  }

  public void CollectFailureInfo() {
    TaskJNI.ProcessInstance_CollectFailureInfo(swigCPtr, this);
  }

  public void SetIsDead(boolean bIsDead) {
    TaskJNI.ProcessInstance_SetIsDead(swigCPtr, this, bIsDead);
  }

  public boolean IsDead() {
    return TaskJNI.ProcessInstance_IsDead(swigCPtr, this);
  }

  /**
   * Only the native address of map32 reaches the library, and getCPtr turns a null map into 0.
   */
  public long KillChildrenAndProcess(SWIGTYPE_p_std__mapT_unsigned_long_std__vectorT_unsigned_long_t_t map32, long processId, long timeoutms) {
    return TaskJNI.ProcessInstance_KillChildrenAndProcess(swigCPtr, this, SWIGTYPE_p_std__mapT_unsigned_long_std__vectorT_unsigned_long_t_t.getCPtr(map32), processId, timeoutms);
  }

  public long KillProcessTree(long processId, long timeoutms) {
    return TaskJNI.ProcessInstance_KillProcessTree(swigCPtr, this, processId, timeoutms);
  }

  public long KillProcess(long processId, long timeoutms) {
    return TaskJNI.ProcessInstance_KillProcess(swigCPtr, this, processId, timeoutms);
  }

  /**
   * The Java holder carries only the map's native address, so whatever the native call fills in
   * stays on the native side.
   */
  public long GenerateProcessMap32(SWIGTYPE_p_std__mapT_unsigned_long_std__vectorT_unsigned_long_t_t map32) {
    return TaskJNI.ProcessInstance_GenerateProcessMap32(swigCPtr, this, SWIGTYPE_p_std__mapT_unsigned_long_std__vectorT_unsigned_long_t_t.getCPtr(map32));
  }

}

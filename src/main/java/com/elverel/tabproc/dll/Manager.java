/*
 * Java face of a native manager object: each method forwards this instance's address to a TaskJNI
 * call and returns the native result, and a null wrapper argument is sent as address 0.
 * Descriptions go in through AddProcess, AddAndStartProcess or SetProcesses. Status watching takes
 * native slot handles, and the state is read back as a plain int. Ownership follows the same rule
 * as the other wrappers: only an owning instance frees the native object, and only once, from
 * delete or finalize.
 */
package com.elverel.tabproc.dll;

public class Manager {
	private long swigCPtr;
	protected boolean swigCMemOwn;

	public Manager(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(Manager obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	protected void finalize() {
		delete();
	}

	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				TaskJNI.delete_Manager(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	/**
	 * Each constant is fetched from native code once, during State's class initialization, so none
	 * is a compile-time constant and none can serve as a switch case label.
	 */
	public static final class State {
		public final static int UNKNOWN = TaskJNI.Manager_UNKNOWN_get();
		public final static int RUNNING = TaskJNI.Manager_RUNNING_get();
		public final static int RUN_PENDING = TaskJNI.Manager_RUN_PENDING_get();
		public final static int STOPPED = TaskJNI.Manager_STOPPED_get();
		public final static int STOP_PENDING = TaskJNI.Manager_STOP_PENDING_get();
		public final static int PAUSED = TaskJNI.Manager_PAUSED_get();
		public final static int PAUSE_PENDING = TaskJNI.Manager_PAUSE_PENDING_get();
	}

	public Manager() {
		this(TaskJNI.new_Manager(), true);
	}

	public void AddProcess(DescriptionPtr value) {
		TaskJNI.Manager_AddProcess(swigCPtr, this, DescriptionPtr.getCPtr(value), value);
	}

	public boolean AddAndStartProcess(DescriptionPtr value) {
		return TaskJNI.Manager_AddAndStartProcess(swigCPtr, this, DescriptionPtr.getCPtr(value), value);
	}

	public void ClearProcesses() {
		TaskJNI.Manager_ClearProcesses(swigCPtr, this);
	}

	/**
	 * Sends the whole Descriptions list by its address; a null list becomes address 0.
	 */
	public void SetProcesses(Descriptions values) {
		TaskJNI.Manager_SetProcesses(swigCPtr, this, Descriptions.getCPtr(values), values);
	}

	public boolean Start(long userToken) {
		return TaskJNI.Manager_Start(swigCPtr, this, userToken);
	}

	/**
	 * Stop, StopLast and GetUserToken each return a non-owning handle, or null when the native
	 * address is 0; deleting that handle frees nothing.
	 */
	public SWIGTYPE_p_void Stop(long userToken) {
		long cPtr = TaskJNI.Manager_Stop(swigCPtr, this, userToken);
		return (cPtr == 0) ? null : new SWIGTYPE_p_void(cPtr, false);
	}

	public SWIGTYPE_p_void StopLast() {
		long cPtr = TaskJNI.Manager_StopLast(swigCPtr, this);
		return (cPtr == 0) ? null : new SWIGTYPE_p_void(cPtr, false);
	}

	public boolean IsStarted(long userToken) {
		return TaskJNI.Manager_IsStarted(swigCPtr, this, userToken);
	}

	public boolean AllStarted() {
		return TaskJNI.Manager_AllStarted(swigCPtr, this);
	}

	public boolean AnyStarted() {
		return TaskJNI.Manager_AnyStarted(swigCPtr, this);
	}

	public boolean StartAll() {
		return TaskJNI.Manager_StartAll(swigCPtr, this);
	}

	public boolean StopAll() {
		return TaskJNI.Manager_StopAll(swigCPtr, this);
	}

	public boolean PollAndRestart() {
		return TaskJNI.Manager_PollAndRestart(swigCPtr, this);
	}

	public boolean Reconfigure() {
		return TaskJNI.Manager_Reconfigure(swigCPtr, this);
	}

	public SWIGTYPE_p_void GetUserToken() {
		long cPtr = TaskJNI.Manager_GetUserToken(swigCPtr, this);
		return (cPtr == 0) ? null : new SWIGTYPE_p_void(cPtr, false);
	}

	/**
	 * A null slot is passed as 0 through getCPtr; unlike most calls here, the slot wrapper object
	 * itself is not passed along.
	 */
	public void WatchTaskStatus(SWIGTYPE_p_Task__StatusSignal__slot_type slot) {
		TaskJNI.Manager_WatchTaskStatus(swigCPtr, this, SWIGTYPE_p_Task__StatusSignal__slot_type.getCPtr(slot));
	}

	public void PostTaskStatus() {
		TaskJNI.Manager_PostTaskStatus(swigCPtr, this);
	}

	public void WatchManagerStatus(SWIGTYPE_p_Task__Manager__StatusSignal__slot_type slot) {
		TaskJNI.Manager_WatchManagerStatus(swigCPtr, this, SWIGTYPE_p_Task__Manager__StatusSignal__slot_type.getCPtr(slot));
	}

	public void PostManagerStatus(int newStatus) {
		TaskJNI.Manager_PostManagerStatus(swigCPtr, this, newStatus);
	}

	public String GetSpawnPath(String relativePath) {
		return TaskJNI.Manager_GetSpawnPath(swigCPtr, this, relativePath);
	}

	public void SetSpawnPath(String aSpawnPath) {
		TaskJNI.Manager_SetSpawnPath(swigCPtr, this, aSpawnPath);
	}

	public void SetWgUserDir(String aDir) {
		TaskJNI.Manager_SetWgUserDir(swigCPtr, this, aDir);
	}

	public void LogEnvSettings() {
		TaskJNI.Manager_LogEnvSettings(swigCPtr, this);
	}

	public int GetState() {
		return TaskJNI.Manager_GetState(swigCPtr, this);
	}

}

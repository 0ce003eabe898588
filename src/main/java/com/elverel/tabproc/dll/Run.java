/*
 * Wraps a native object built from a program, an argument string and a directory, with an optional
 * PROCESS_INFORMATION address. Both public constructors own the object they create. The other
 * methods forward to TaskJNI with the stored address, and Wait returns the native int result.
 */
package com.elverel.tabproc.dll;

/**
 * Launches a program and lets the caller wait for its exit code.
 */
public class Run {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public Run(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Run obj) {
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
        TaskJNI.delete_Run(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public Run(String program, String arguments, String directory, SWIGTYPE_p_PROCESS_INFORMATION pi) {
    // getCPtr turns a null pi into address 0 before it reaches the native constructor.
    this(TaskJNI.new_Run__SWIG_0(program, arguments, directory, SWIGTYPE_p_PROCESS_INFORMATION.getCPtr(pi)), true);
  }

  public Run(String program, String arguments, String directory) {
    this(TaskJNI.new_Run__SWIG_1(program, arguments, directory), true);
  }

  public boolean WithSameSecurity() {
    return TaskJNI.Run_WithSameSecurity(swigCPtr, this);
  }

  public boolean WithToken(SWIGTYPE_p_void primaryToken) {
    return TaskJNI.Run_WithToken(swigCPtr, this, SWIGTYPE_p_void.getCPtr(primaryToken));
  }

  public void AsUser(String user, String password) {
    TaskJNI.Run_AsUser(swigCPtr, this, user, password);
  }

  public int Wait() {
    return TaskJNI.Run_Wait(swigCPtr, this);
  }

  public SWIGTYPE_p_PROCESS_INFORMATION GetProcInfo() {
    long cPtr = TaskJNI.Run_GetProcInfo(swigCPtr, this);
    // A native address of 0 becomes null instead of a wrapper around 0. The wrapper is built with
    // false, but its constructor ignores that flag.
    return (cPtr == 0) ? null : new SWIGTYPE_p_PROCESS_INFORMATION(cPtr, false);
  }

}

/*
 * Wraps a native TimeoutError in a Java exception proxy that keeps its own native address beside
 * the upcast one held by the Exception base, and reports to_s() as its message.
 */
package com.elverel.tabproc.dll;

public class TimeoutError extends Exception {
  private long swigCPtr;

  public TimeoutError(long cPtr, boolean cMemoryOwn) {
    super(TaskJNI.TimeoutError_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(TimeoutError obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      // Ownership is cleared before the native delete, so a second call, including one from
      // finalize, does not free the object twice.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        TaskJNI.delete_TimeoutError(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public static TimeoutError getTimeoutError(long swigCPtr) {
    return new TimeoutError(swigCPtr, true);
  }

  @Override
  public String getMessage() {
    return to_s();
  }



  public TimeoutError(String message) {
    this(TaskJNI.new_TimeoutError(message), true);
  }

}

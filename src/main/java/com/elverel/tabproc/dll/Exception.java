/*
 * Unchecked exception backed by a native object, so native errors can surface as Java throwables.
 * Its message is read from native code through to_s, and delete or finalize frees the native
 * object only when owned. Inside this package the name hides java.lang.Exception.
 */
package com.elverel.tabproc.dll;

public class Exception extends java.lang.RuntimeException {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public Exception(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Exception obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        TaskJNI.delete_Exception(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Takes ownership of the address, so delete on the result frees it.
   */
  public static Exception getException(long cPtr) {
	    return new Exception(cPtr, true);
	  }
  
  public String getMessage() {
	    return to_s();
	  }
  
  public Exception(String message) {
    this(TaskJNI.new_Exception__SWIG_0(message), true);
  }

  public Exception(Exception other) {
    this(TaskJNI.new_Exception__SWIG_1(Exception.getCPtr(other), other), true);
  }

  public String to_s() {
    return TaskJNI.Exception_to_s(swigCPtr, this);
  }

}

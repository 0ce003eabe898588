/*
 * Exception subclass tied to its own native object. The constructor keeps that address, while the
 * base receives the upcast address from NoServiceError_SWIGUpcast; getNoServiceError wraps an
 * address with ownership.
 */
package com.elverel.tabproc.dll;

public class NoServiceError extends Exception {
  private long swigCPtr;

  public NoServiceError(long cPtr, boolean cMemoryOwn) {
    super(TaskJNI.NoServiceError_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(NoServiceError obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Clears the inherited ownership flag first, so super.delete only zeroes the base address.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        TaskJNI.delete_NoServiceError(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public static NoServiceError getNoServiceError(long cPtr) {
	    return new NoServiceError(cPtr, true);
	  }
  
  public String getMessage() {
	    return to_s();
	  }
  
  public NoServiceError(String message) {
    this(TaskJNI.new_NoServiceError(message), true);
  }

}

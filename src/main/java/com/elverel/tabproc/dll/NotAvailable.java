/*
 * Exception subclass over a native object. Its own hidden swigCPtr holds the given address, the
 * base holds the result of NotAvailable_SWIGUpcast, and the message comes from to_s.
 */
package com.elverel.tabproc.dll;

public class NotAvailable extends Exception {
  private long swigCPtr;

  public NotAvailable(long cPtr, boolean cMemoryOwn) {
    super(TaskJNI.NotAvailable_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(NotAvailable obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Frees at most once: ownership is cleared here, so the super.delete call that follows only
   * resets the base address.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        TaskJNI.delete_NotAvailable(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public static NotAvailable getNotAvailable(long cPtr) {
	    return new NotAvailable(cPtr, true);
	  }
  
  public String getMessage() {
	    return to_s();
	  }
  
  
  public NotAvailable(String message) {
    this(TaskJNI.new_NotAvailable(message), true);
  }

}

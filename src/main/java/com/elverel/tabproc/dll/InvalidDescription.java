/*
 * Exception subclass with its own native object. Its private address field hides the base one,
 * while the base holds the address returned by InvalidDescription_SWIGUpcast.
 */
package com.elverel.tabproc.dll;

public class InvalidDescription extends Exception {
  private long swigCPtr;

  public InvalidDescription(long cPtr, boolean cMemoryOwn) {
    super(TaskJNI.InvalidDescription_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(InvalidDescription obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Clears the shared ownership flag before freeing, so the following super.delete only zeroes the
   * base address and frees nothing a second time.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        TaskJNI.delete_InvalidDescription(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public static InvalidDescription getInvalidDescription(long cPtr) {
	    return new InvalidDescription(cPtr, true);
	  }
  
  public String getMessage() {
	    return to_s();
	  }
  
  
  public InvalidDescription(String message) {
    this(TaskJNI.new_InvalidDescription(message), true);
  }

}

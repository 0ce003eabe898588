/*
 * Wraps a native error as a subclass of the package's Exception wrapper, whose constructor takes a
 * native address and an ownership flag. getReportableError adopts the given address and takes
 * ownership of it. getMessage returns the text from the inherited to_s.
 */
package com.elverel.tabproc.dll;

public class ReportableError extends Exception {
  private long swigCPtr;

  public ReportableError(long cPtr, boolean cMemoryOwn) {
    super(TaskJNI.ReportableError_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(ReportableError obj) {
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
        TaskJNI.delete_ReportableError(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public static ReportableError getReportableError(long thrown_exception) {
    return new ReportableError(thrown_exception,true);
  }

  public String getMessage() {
    return to_s();
  }

  public ReportableError(String msg) {
    this(TaskJNI.new_ReportableError(msg), true);
  }

}

/*
 * Opaque holder for a native input-stream address, as passed to the stream form of
 * Task.ParseDescriptions.
 */
package com.elverel.tabproc.dll;

public class SWIGTYPE_p_istream {
  private long swigCPtr;

  protected SWIGTYPE_p_istream(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_istream() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_istream obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}

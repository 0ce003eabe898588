/*
 * Opaque holder for a native PROCESS_INFORMATION address that is passed to and from native calls;
 * getCPtr maps a null holder to 0.
 */
package com.elverel.tabproc.dll;

public class SWIGTYPE_p_PROCESS_INFORMATION {
  private long swigCPtr;

  protected SWIGTYPE_p_PROCESS_INFORMATION(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_PROCESS_INFORMATION() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_PROCESS_INFORMATION obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}

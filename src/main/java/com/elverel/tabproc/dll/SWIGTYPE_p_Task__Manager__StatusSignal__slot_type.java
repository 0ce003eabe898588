/*
 * Opaque holder for a native slot_type address; its constructors only store an address or 0, and
 * getCPtr turns a null holder into 0.
 */
package com.elverel.tabproc.dll;

public class SWIGTYPE_p_Task__Manager__StatusSignal__slot_type {
  private long swigCPtr;

  protected SWIGTYPE_p_Task__Manager__StatusSignal__slot_type(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_Task__Manager__StatusSignal__slot_type() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_Task__Manager__StatusSignal__slot_type obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}

/*
 * Opaque holder for the address of a native shared pointer to Task::Parameters; it only stores the
 * address, and getCPtr maps null to 0.
 */
package com.elverel.tabproc.dll;

public class SWIGTYPE_p_std__tr1__shared_ptrT_Task__Parameters_t {
  private long swigCPtr;

  protected SWIGTYPE_p_std__tr1__shared_ptrT_Task__Parameters_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_std__tr1__shared_ptrT_Task__Parameters_t() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_std__tr1__shared_ptrT_Task__Parameters_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}

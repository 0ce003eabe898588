/*
 * Presents a native list of DescriptionPtr entries as a java.util.AbstractList, with size and get
 * answered by TaskJNI alongside native extras such as capacity and reserve.
 */
package com.elverel.tabproc.dll;

public class Descriptions extends java.util.AbstractList {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public Descriptions(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Descriptions obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        TaskJNI.delete_Descriptions(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
 /**
  * Casts the native long count to int, so a count above Integer.MAX_VALUE would wrap to a negative
  * size.
  */
 public int size() {
    return (int) _Size();
  }

  public Descriptions() {
    this(TaskJNI.new_Descriptions__SWIG_0(), true);
  }

  public Descriptions(long n) {
    this(TaskJNI.new_Descriptions__SWIG_1(n), true);
  }

  public long _Size() {
    return TaskJNI.Descriptions__Size(swigCPtr, this);
  }

  public long capacity() {
    return TaskJNI.Descriptions_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    TaskJNI.Descriptions_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return TaskJNI.Descriptions_isEmpty(swigCPtr, this);
  }

  public void clear() {
    TaskJNI.Descriptions_clear(swigCPtr, this);
  }

  /**
   * This overload takes a DescriptionPtr and does not override AbstractList.add(Object), so an add
   * made through a List reference throws UnsupportedOperationException; set behaves the same way.
   */
  public void add(DescriptionPtr x) {
    TaskJNI.Descriptions_add(swigCPtr, this, DescriptionPtr.getCPtr(x), x);
  }

  public void push(DescriptionPtr x) {
    TaskJNI.Descriptions_push(swigCPtr, this, DescriptionPtr.getCPtr(x), x);
  }

  /**
   * Always wraps the result without ownership and without a 0 check, so get never returns null.
   */
  public DescriptionPtr get(int i) {
    return new DescriptionPtr(TaskJNI.Descriptions_get(swigCPtr, this, i), false);
  }

  public void set(int i, DescriptionPtr x) {
    TaskJNI.Descriptions_set(swigCPtr, this, i, DescriptionPtr.getCPtr(x), x);
  }

}

package com.elverel.tabproc.dll;

/**
 * Constants read from the native library.
 */
public interface TaskConstants {
  /**
   * Read from the native library at load time, so this is no compile-time constant.
   */
  public final static int STATE_NO_CHANGE = TaskJNI.STATE_NO_CHANGE_get();
}

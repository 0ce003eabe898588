/*
 * Shutdown mode numbers, each read once from the native library by its TaskJNI getter when the
 * class initializes. Because of this they are not compile-time constants and cannot serve as
 * switch case labels.
 */
package com.elverel.tabproc.dll;

/**
 * Shutdown modes, read from the native library.
 */
public final class ShutdownMode {
  public final static int SHUTDOWN_CMDLINE = TaskJNI.SHUTDOWN_CMDLINE_get();
  public final static int SHUTDOWN_CTRLC = TaskJNI.SHUTDOWN_CTRLC_get();
  public final static int SHUTDOWN_DELAY_CTRLC = TaskJNI.SHUTDOWN_DELAY_CTRLC_get();
  public final static int SHUTDOWN_CTRLBREAK = TaskJNI.SHUTDOWN_CTRLBREAK_get();
  public final static int SHUTDOWN_PROCESS_EVENT = TaskJNI.SHUTDOWN_PROCESS_EVENT_get();
  public final static int SHUTDOWN_KILL = TaskJNI.SHUTDOWN_KILL_get();
  public final static int SHUTDOWN_MAX = TaskJNI.SHUTDOWN_MAX_get();
}

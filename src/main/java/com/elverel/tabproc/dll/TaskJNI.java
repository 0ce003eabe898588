/*
 * Declares the static JNI entry points that the package's proxy classes call to reach a native
 * library, and loads that library once when the class initializes. Each native object travels as a
 * long holding its C++ address, so a proxy passes its stored pointer as the first argument and,
 * for member calls, also passes itself so the Java object stays reachable for the whole call.
 * Names follow a Type_member pattern: new_ and delete_ build and free objects, _get and _set read
 * or write fields, and a trailing number picks between overloads.
 */
package com.elverel.tabproc.dll;

/**
 * Holds no instance state; every member is static, and the class serves only as the bridge to
 * native code.
 */
public class TaskJNI {

  
  /**
   * Overload 0 builds a native Exception from a message string, while overload 1 takes the address
   * and proxy of an existing Exception; both return the new object's address, which belongs to
   * whichever proxy wraps it with ownership set.
   */
  public static final native long new_Exception__SWIG_0(String jarg1);
  public static final native long new_Exception__SWIG_1(long jarg1, Exception jarg1_);
  public static final native void delete_Exception(long jarg1);
  public static final native String Exception_to_s(long jarg1, Exception jarg1_);
  /**
   * Each error subtype pairs a message constructor with a delete call, and the returned address is
   * widened by the matching SWIGUpcast function before the Exception base proxy receives it.
   */
  public static final native long new_ReportableError(String jarg1);
  public static final native void delete_ReportableError(long jarg1);
  public static final native long new_TimeoutError(String jarg1);
  public static final native void delete_TimeoutError(long jarg1);
  public static final native long new_NoServiceError(String jarg1);
  public static final native void delete_NoServiceError(long jarg1);
  public static final native long new_NotAvailable(String jarg1);
  public static final native void delete_NotAvailable(long jarg1);
  public static final native long new_InvalidDescription(String jarg1);
  public static final native void delete_InvalidDescription(long jarg1);
  /**
   * Constants are fetched through native getters rather than copied into Java, so their values
   * always match the loaded library and are only known at runtime.
   */
  public static final native int STATE_NO_CHANGE_get();
  /**
   * Struct field accessors: the _set form writes and the _get form reads one member, carried
   * across the boundary as a Java long.
   */
  public static final native void ProcessPair_dwParent_set(long jarg1, ProcessPair jarg1_, long jarg2);
  public static final native long ProcessPair_dwParent_get(long jarg1, ProcessPair jarg1_);
  public static final native void ProcessPair_dwChild_set(long jarg1, ProcessPair jarg1_, long jarg2);
  public static final native long ProcessPair_dwChild_get(long jarg1, ProcessPair jarg1_);
  public static final native long new_ProcessPair();
  public static final native void delete_ProcessPair(long jarg1);
  /**
   * Run has two constructors that differ only in a fourth long argument; passing just the three
   * strings selects overload 1.
   */
  public static final native long new_Run__SWIG_0(String jarg1, String jarg2, String jarg3, long jarg4);
  public static final native long new_Run__SWIG_1(String jarg1, String jarg2, String jarg3);
  public static final native void delete_Run(long jarg1);
  public static final native boolean Run_WithSameSecurity(long jarg1, Run jarg1_);
  public static final native boolean Run_WithToken(long jarg1, Run jarg1_, long jarg2);
  public static final native void Run_AsUser(long jarg1, Run jarg1_, String jarg2, String jarg3);
  public static final native int Run_Wait(long jarg1, Run jarg1_);
  public static final native long Run_GetProcInfo(long jarg1, Run jarg1_);
  /**
   * Each shutdown-mode value is read from the library on every call with no Java copy, so a
   * rebuilt library can change these values without any change to this class.
   */
  public static final native int SHUTDOWN_CMDLINE_get();
  public static final native int SHUTDOWN_CTRLC_get();
  public static final native int SHUTDOWN_DELAY_CTRLC_get();
  public static final native int SHUTDOWN_CTRLBREAK_get();
  public static final native int SHUTDOWN_PROCESS_EVENT_get();
  public static final native int SHUTDOWN_KILL_get();
  public static final native int SHUTDOWN_MAX_get();
  public static final native long new_Parameters();
  public static final native void delete_Parameters(long jarg1);
  /**
   * Description can be built from one native address or from nothing; the params accessors below
   * read or replace a native pointer stored in the object, passed as a plain long.
   */
  public static final native long new_Description__SWIG_0(long jarg1);
  public static final native long new_Description__SWIG_1();
  public static final native String Description_GetSpawnLogDir(long jarg1, Description jarg1_);
  public static final native String Description_GetDisplayName(long jarg1, Description jarg1_);
  public static final native String Description_GetDirectory(long jarg1, Description jarg1_);
  public static final native String Description_GetStartCmd(long jarg1, Description jarg1_);
  public static final native String Description_GetEndCmd(long jarg1, Description jarg1_);
  public static final native int Description_GetShutdownMode(long jarg1, Description jarg1_);
  public static final native int Description_GetShutdownDelaySeconds(long jarg1, Description jarg1_);
  public static final native int Description_GetInstances(long jarg1, Description jarg1_);
  public static final native int Description_GetBaseValue(long jarg1, Description jarg1_);
  public static final native String Description_GetSpawnCmd(long jarg1, Description jarg1_);
  public static final native String Description_GetReconfigure(long jarg1, Description jarg1_);
  public static final native boolean Description_GetRunUnrestricted(long jarg1, Description jarg1_);
  public static final native String Description_GetEnvironment(long jarg1, Description jarg1_);
  public static final native String Description_GetCleanChildProcesses(long jarg1, Description jarg1_);
  public static final native void Description_params_set(long jarg1, Description jarg1_, long jarg2);
  public static final native long Description_params_get(long jarg1, Description jarg1_);
  public static final native void Description_AssertValid(long jarg1, Description jarg1_);
  public static final native void delete_Description(long jarg1);
  /**
   * Parsing and loading return a native address rather than a Java object, so the result must be
   * wrapped in a proxy before any accessor can be called; ParseDescriptions has both a string form
   * and a form taking an existing native address.
   */
  public static final native long ParseDescription(String jarg1);
  public static final native long ParseDescriptions__SWIG_0(long jarg1);
  public static final native long ParseDescriptions__SWIG_1(String jarg1);
  public static final native long LoadDescriptions(String jarg1);
  public static final native String Process_GetName(long jarg1, Process jarg1_);
  public static final native String Process_GetCmdLine(long jarg1, Process jarg1_);
  public static final native String Process_GetSpawnCmd(long jarg1, Process jarg1_);
  public static final native int Process_GetRunningCount(long jarg1, Process jarg1_);
  public static final native int Process_GetInstances(long jarg1, Process jarg1_);
  public static final native boolean Process_IsRunning(long jarg1, Process jarg1_);
  public static final native boolean Process_Start(long jarg1, Process jarg1_);
  public static final native boolean Process_Stop(long jarg1, Process jarg1_);
  public static final native boolean Process_CheckAndRestart(long jarg1, Process jarg1_);
  public static final native void Process_ResetRestartCount(long jarg1, Process jarg1_);
  public static final native String Process_GetStatus(long jarg1, Process jarg1_);
  public static final native void delete_Process(long jarg1);
  /**
   * Create, and the ProcessInstance and ProcessGroup constructors, each take a Manager and a
   * DescriptionPtr as an address plus its proxy, so neither proxy can be collected during the
   * call; ProcessInstance also takes an int.
   */
  public static final native long ProcessFactory_Create(long jarg1, Manager jarg1_, long jarg2, DescriptionPtr jarg2_);
  public static final native long new_ProcessFactory();
  public static final native void delete_ProcessFactory(long jarg1);
  public static final native long new_ProcessInstance(long jarg1, Manager jarg1_, long jarg2, DescriptionPtr jarg2_, int jarg3);
  public static final native void delete_ProcessInstance(long jarg1);
  public static final native boolean ProcessInstance_IsRunning(long jarg1, ProcessInstance jarg1_);
  public static final native int ProcessInstance_GetRunningCount(long jarg1, ProcessInstance jarg1_);
  public static final native boolean ProcessInstance_Start(long jarg1, ProcessInstance jarg1_);
  public static final native boolean ProcessInstance_Stop(long jarg1, ProcessInstance jarg1_);
  public static final native boolean ProcessInstance_CheckAndRestart(long jarg1, ProcessInstance jarg1_);
  public static final native String ProcessInstance_GetStatus(long jarg1, ProcessInstance jarg1_);
  public static final native long ProcessInstance_GetPID(long jarg1, ProcessInstance jarg1_);
  public static final native long ProcessInstance_GetExitCode(long jarg1, ProcessInstance jarg1_);
  public static final native int ProcessInstance_GetRestartCount(long jarg1, ProcessInstance jarg1_);
  public static final native long ProcessInstance_GetRestartTime(long jarg1, ProcessInstance jarg1_);
  public static final native void ProcessInstance_ResetRestartCount(long jarg1, ProcessInstance jarg1_);
  public static final native boolean ProcessInstance_Restart(long jarg1, ProcessInstance jarg1_);
  public static final native void ProcessInstance_CollectFailureInfo(long jarg1, ProcessInstance jarg1_);
  public static final native void ProcessInstance_SetIsDead(long jarg1, ProcessInstance jarg1_, boolean jarg2);
  public static final native boolean ProcessInstance_IsDead(long jarg1, ProcessInstance jarg1_);
  /**
   * Beyond the receiver, the kill helpers and GenerateProcessMap32 exchange only raw longs, so
   * handles, ids and results cross the boundary untyped, and Java cannot check whether they refer
   * to live native objects.
   */
  public static final native long ProcessInstance_KillChildrenAndProcess(long jarg1, ProcessInstance jarg1_, long jarg2, long jarg3, long jarg4);
  public static final native long ProcessInstance_KillProcessTree(long jarg1, ProcessInstance jarg1_, long jarg2, long jarg3);
  public static final native long ProcessInstance_KillProcess(long jarg1, ProcessInstance jarg1_, long jarg2, long jarg3);
  public static final native long ProcessInstance_GenerateProcessMap32(long jarg1, ProcessInstance jarg1_, long jarg2);
  public static final native long new_ProcessGroup(long jarg1, Manager jarg1_, long jarg2, DescriptionPtr jarg2_);
  public static final native void delete_ProcessGroup(long jarg1);
  public static final native boolean ProcessGroup_IsRunning(long jarg1, ProcessGroup jarg1_);
  public static final native int ProcessGroup_GetRunningCount(long jarg1, ProcessGroup jarg1_);
  public static final native boolean ProcessGroup_Start(long jarg1, ProcessGroup jarg1_);
  public static final native boolean ProcessGroup_Stop(long jarg1, ProcessGroup jarg1_);
  public static final native boolean ProcessGroup_CheckAndRestart(long jarg1, ProcessGroup jarg1_);
  public static final native void ProcessGroup_ResetRestartCount(long jarg1, ProcessGroup jarg1_);
  public static final native String ProcessGroup_GetStatus(long jarg1, ProcessGroup jarg1_);
  /**
   * Manager state values are read at runtime; Manager_GetState and Manager_PostManagerStatus also
   * carry state as a plain int.
   */
  public static final native int Manager_UNKNOWN_get();
  public static final native int Manager_RUNNING_get();
  public static final native int Manager_RUN_PENDING_get();
  public static final native int Manager_STOPPED_get();
  public static final native int Manager_STOP_PENDING_get();
  public static final native int Manager_PAUSED_get();
  public static final native int Manager_PAUSE_PENDING_get();
  public static final native long new_Manager();
  public static final native void delete_Manager(long jarg1);
  public static final native void Manager_AddProcess(long jarg1, Manager jarg1_, long jarg2, DescriptionPtr jarg2_);
  public static final native boolean Manager_AddAndStartProcess(long jarg1, Manager jarg1_, long jarg2, DescriptionPtr jarg2_);
  public static final native void Manager_ClearProcesses(long jarg1, Manager jarg1_);
  public static final native void Manager_SetProcesses(long jarg1, Manager jarg1_, long jarg2, Descriptions jarg2_);
  public static final native boolean Manager_Start(long jarg1, Manager jarg1_, long jarg2);
  public static final native long Manager_Stop(long jarg1, Manager jarg1_, long jarg2);
  public static final native long Manager_StopLast(long jarg1, Manager jarg1_);
  public static final native boolean Manager_IsStarted(long jarg1, Manager jarg1_, long jarg2);
  public static final native boolean Manager_AllStarted(long jarg1, Manager jarg1_);
  public static final native boolean Manager_AnyStarted(long jarg1, Manager jarg1_);
  public static final native boolean Manager_StartAll(long jarg1, Manager jarg1_);
  public static final native boolean Manager_StopAll(long jarg1, Manager jarg1_);
  public static final native boolean Manager_PollAndRestart(long jarg1, Manager jarg1_);
  public static final native boolean Manager_Reconfigure(long jarg1, Manager jarg1_);
  public static final native long Manager_GetUserToken(long jarg1, Manager jarg1_);
  public static final native void Manager_WatchTaskStatus(long jarg1, Manager jarg1_, long jarg2);
  public static final native void Manager_PostTaskStatus(long jarg1, Manager jarg1_);
  public static final native void Manager_WatchManagerStatus(long jarg1, Manager jarg1_, long jarg2);
  public static final native void Manager_PostManagerStatus(long jarg1, Manager jarg1_, int jarg2);
  public static final native String Manager_GetSpawnPath(long jarg1, Manager jarg1_, String jarg2);
  public static final native void Manager_SetSpawnPath(long jarg1, Manager jarg1_, String jarg2);
  public static final native void Manager_SetWgUserDir(long jarg1, Manager jarg1_, String jarg2);
  public static final native void Manager_LogEnvSettings(long jarg1, Manager jarg1_);
  public static final native int Manager_GetState(long jarg1, Manager jarg1_);
  /**
   * __deref__ returns the address of the Description held by the pointer object, letting a
   * Description proxy view that same native object; the DescriptionPtr_Get calls below repeat the
   * Description accessors directly on the pointer object.
   */
  public static final native long DescriptionPtr___deref__(long jarg1, DescriptionPtr jarg1_);
  public static final native long new_DescriptionPtr();
  public static final native void delete_DescriptionPtr(long jarg1);
  public static final native String DescriptionPtr_GetSpawnLogDir(long jarg1, DescriptionPtr jarg1_);
  public static final native String DescriptionPtr_GetDisplayName(long jarg1, DescriptionPtr jarg1_);
  public static final native String DescriptionPtr_GetDirectory(long jarg1, DescriptionPtr jarg1_);
  public static final native String DescriptionPtr_GetStartCmd(long jarg1, DescriptionPtr jarg1_);
  public static final native String DescriptionPtr_GetEndCmd(long jarg1, DescriptionPtr jarg1_);
  public static final native int DescriptionPtr_GetShutdownMode(long jarg1, DescriptionPtr jarg1_);
  public static final native int DescriptionPtr_GetShutdownDelaySeconds(long jarg1, DescriptionPtr jarg1_);
  public static final native int DescriptionPtr_GetInstances(long jarg1, DescriptionPtr jarg1_);
  public static final native int DescriptionPtr_GetBaseValue(long jarg1, DescriptionPtr jarg1_);
  public static final native String DescriptionPtr_GetSpawnCmd(long jarg1, DescriptionPtr jarg1_);
  public static final native String DescriptionPtr_GetReconfigure(long jarg1, DescriptionPtr jarg1_);
  public static final native boolean DescriptionPtr_GetRunUnrestricted(long jarg1, DescriptionPtr jarg1_);
  public static final native String DescriptionPtr_GetEnvironment(long jarg1, DescriptionPtr jarg1_);
  public static final native String DescriptionPtr_GetCleanChildProcesses(long jarg1, DescriptionPtr jarg1_);
  public static final native void DescriptionPtr_params_set(long jarg1, DescriptionPtr jarg1_, long jarg2);
  public static final native long DescriptionPtr_params_get(long jarg1, DescriptionPtr jarg1_);
  public static final native void DescriptionPtr_AssertValid(long jarg1, DescriptionPtr jarg1_);
  /**
   * Descriptions is a native growable list of DescriptionPtr: size and capacity come back as long,
   * but get and set index with an int, so entries past the int range cannot be reached by index.
   */
  public static final native long new_Descriptions__SWIG_0();
  public static final native long new_Descriptions__SWIG_1(long jarg1);
  public static final native long Descriptions__Size(long jarg1, Descriptions jarg1_);
  public static final native long Descriptions_capacity(long jarg1, Descriptions jarg1_);
  public static final native void Descriptions_reserve(long jarg1, Descriptions jarg1_, long jarg2);
  public static final native boolean Descriptions_isEmpty(long jarg1, Descriptions jarg1_);
  public static final native void Descriptions_clear(long jarg1, Descriptions jarg1_);
  public static final native void Descriptions_add(long jarg1, Descriptions jarg1_, long jarg2, DescriptionPtr jarg2_);
  public static final native void Descriptions_push(long jarg1, Descriptions jarg1_, long jarg2, DescriptionPtr jarg2_);
  public static final native long Descriptions_get(long jarg1, Descriptions jarg1_, int jarg2);
  public static final native void Descriptions_set(long jarg1, Descriptions jarg1_, int jarg2, long jarg3, DescriptionPtr jarg3_);
  public static final native void delete_Descriptions(long jarg1);
  /**
   * Each SWIGUpcast converts the address of a derived object to the address of its base part,
   * which can differ from the input, so a subclass proxy passes the converted value to its
   * superclass and keeps the original for its own calls, as TimeoutError does.
   */
  public static final native long ReportableError_SWIGUpcast(long jarg1);
  public static final native long TimeoutError_SWIGUpcast(long jarg1);
  public static final native long NoServiceError_SWIGUpcast(long jarg1);
  public static final native long NotAvailable_SWIGUpcast(long jarg1);
  public static final native long InvalidDescription_SWIGUpcast(long jarg1);
  public static final native long ProcessInstance_SWIGUpcast(long jarg1);
  public static final native long ProcessGroup_SWIGUpcast(long jarg1);


  static {
    // Runs once, when the class is first initialized and before any native method above can be
    // called, so the first proxy that touches TaskJNI triggers the load.
    try {
        // loadLibrary maps the name to a platform file name, for example tabprocjava.dll on
        // Windows or libtabprocjava.so on Linux, and searches java.library.path.
        System.loadLibrary("tabprocjava");
    } catch (UnsatisfiedLinkError e) {
      System.out.println("Native code library 'tabprocjava' or a dependent library failed to load.\n" + e);
      // A failed load prints the cause to standard output and ends the whole JVM with status 1, so
      // no caller gets an exception it could handle.
      System.exit(1);
    }
  }

}

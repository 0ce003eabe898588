// The process manager behind the com.elverel.tabproc.dll binding, for Linux/POSIX.
// Task.i wraps this header; what is inside #ifndef SWIG is for the C++ side alone.
#ifndef TASK_H
#define TASK_H

#include <string>
#include <vector>
#include <map>
#ifndef SWIG
#include <istream>
#include <ctime>
#include <tr1/memory>
#include <boost/signals2.hpp>
#include <sys/types.h>
using std::istream;
#endif

typedef unsigned long DWORD;
typedef void *HANDLE;
#ifndef SWIG
struct PROCESS_INFORMATION { DWORD dwProcessId; };
#endif

namespace Task {

class Exception {
public:
	Exception(const std::string &message);
	Exception(const Exception &other);
	virtual ~Exception();
	std::string to_s() const;
private:
	std::string message;
};

class ReportableError : public Exception {
public:
	ReportableError(const std::string &message);
};

class TimeoutError : public Exception {
public:
	TimeoutError(const std::string &message);
};

class NoServiceError : public Exception {
public:
	NoServiceError(const std::string &message);
};

class NotAvailable : public Exception {
public:
	NotAvailable(const std::string &message);
};

class InvalidDescription : public Exception {
public:
	InvalidDescription(const std::string &message);
};

const int STATE_NO_CHANGE = -1;

struct ProcessPair {
	DWORD dwParent;
	DWORD dwChild;
};

/// Runs program and arguments through /bin/sh -c in directory, once started.
class Run {
public:
	Run(const std::string &program, const std::string &arguments, const std::string &directory, PROCESS_INFORMATION *pi = 0);
	~Run();
	bool WithSameSecurity();
	bool WithToken(HANDLE primaryToken);
	void AsUser(const std::string &user, const std::string &password);
	int Wait();
	PROCESS_INFORMATION *GetProcInfo();
#ifndef SWIG
private:
	bool Launch(HANDLE token, bool withHome, std::string *error);
	std::string command, directory;
	PROCESS_INFORMATION procInfo, *pi;
	bool started;
	int exitCode;
#endif
};

enum ShutdownMode {
	SHUTDOWN_CMDLINE,
	SHUTDOWN_CTRLC,
	SHUTDOWN_DELAY_CTRLC,
	SHUTDOWN_CTRLBREAK,
	SHUTDOWN_PROCESS_EVENT,
	SHUTDOWN_KILL,
	SHUTDOWN_MAX
};

/// The fields of a description; opaque to Java.
struct Parameters {
	Parameters();
#ifndef SWIG
	std::string displayName, directory, startCmd, endCmd, spawnCmd, spawnLogDir;
	std::string reconfigure, environment, cleanChildProcesses;
	ShutdownMode shutdownMode;
	int shutdownDelaySeconds, instances, baseValue;
	bool runUnrestricted;
#endif
};

class Description {
public:
	Description(std::tr1::shared_ptr<Parameters> params);
	Description();
	std::string GetSpawnLogDir() const;
	std::string GetDisplayName() const;
	std::string GetDirectory() const;
	std::string GetStartCmd() const;
	std::string GetEndCmd() const;
	ShutdownMode GetShutdownMode() const;
	int GetShutdownDelaySeconds() const;
	int GetInstances() const;
	int GetBaseValue() const;
	std::string GetSpawnCmd() const;
	std::string GetReconfigure() const;
	bool GetRunUnrestricted() const;
	std::string GetEnvironment() const;
	std::string GetCleanChildProcesses() const;
	std::tr1::shared_ptr<Parameters> params;
	void AssertValid() const;
};

typedef std::tr1::shared_ptr<Description> DescriptionPtr;
typedef std::vector<DescriptionPtr> Descriptions;

DescriptionPtr ParseDescription(const std::string &description);
Descriptions ParseDescriptions(istream &input);
Descriptions ParseDescriptions(const std::string &contents);
Descriptions LoadDescriptions(const std::string &file);

#ifndef SWIG
typedef boost::signals2::signal<void (const std::string &name, const std::string &status)> StatusSignal;
#endif

class Manager;

/// A described process: one instance or a group of them.
class Process {
public:
	virtual ~Process();
	std::string GetName() const;
	std::string GetCmdLine() const;
	std::string GetSpawnCmd() const;
	virtual int GetRunningCount() = 0;
	int GetInstances() const;
	virtual bool IsRunning() = 0;
	virtual bool Start() = 0;
	virtual bool Stop() = 0;
	virtual bool CheckAndRestart() = 0;
	virtual void ResetRestartCount() = 0;
	virtual std::string GetStatus() = 0;
#ifndef SWIG
protected:
	Process(Manager &mgr, const DescriptionPtr &desc, int value);
	Manager &mgr;
	DescriptionPtr desc;
	int value;
#endif
};

class ProcessFactory {
public:
	static Process *Create(Manager &mgr, const DescriptionPtr &desc);
};

class ProcessInstance : public Process {
public:
	ProcessInstance(Manager &manager, const DescriptionPtr &desc, int index);
	~ProcessInstance();
	bool IsRunning();
	int GetRunningCount();
	bool Start();
	bool Stop();
	bool CheckAndRestart();
	std::string GetStatus();
	DWORD GetPID();
	DWORD GetExitCode();
	int GetRestartCount();
	time_t GetRestartTime();
	void ResetRestartCount();
	bool Restart();
	void CollectFailureInfo();
	void SetIsDead(bool bIsDead);
	bool IsDead();
	DWORD KillChildrenAndProcess(std::map<DWORD, std::vector<DWORD> > &map32, DWORD processId, DWORD timeoutms);
	DWORD KillProcessTree(DWORD processId, DWORD timeoutms);
	DWORD KillProcess(DWORD processId, DWORD timeoutms);
	DWORD GenerateProcessMap32(std::map<DWORD, std::vector<DWORD> > &map32);
#ifndef SWIG
private:
	bool Spawn(const std::string &command, pid_t *child);
	bool WaitForExit(int ms);
	int index;
	pid_t pid;
	DWORD exitCode;
	bool started, exited, dead;
	int restartCount;
	time_t restartTime;
#endif
};

class ProcessGroup : public Process {
public:
	ProcessGroup(Manager &manager, const DescriptionPtr &desc);
	~ProcessGroup();
	bool IsRunning();
	int GetRunningCount();
	bool Start();
	bool Stop();
	bool CheckAndRestart();
	void ResetRestartCount();
	std::string GetStatus();
#ifndef SWIG
private:
	std::vector<ProcessInstance *> instances;
#endif
};

class Manager {
public:
	enum State { UNKNOWN, RUNNING, RUN_PENDING, STOPPED, STOP_PENDING, PAUSED, PAUSE_PENDING };
#ifndef SWIG
	typedef boost::signals2::signal<void (int state)> StatusSignal;
#endif
	Manager();
	~Manager();
	void AddProcess(const DescriptionPtr &value);
	bool AddAndStartProcess(const DescriptionPtr &value);
	void ClearProcesses();
	void SetProcesses(const Descriptions &values);
	bool Start(DWORD userToken);
	HANDLE Stop(DWORD userToken);
	HANDLE StopLast();
	bool IsStarted(DWORD userToken);
	bool AllStarted();
	bool AnyStarted();
	bool StartAll();
	bool StopAll();
	bool PollAndRestart();
	bool Reconfigure();
	HANDLE GetUserToken();
	void WatchTaskStatus(const Task::StatusSignal::slot_type &slot);
	void PostTaskStatus();
	void WatchManagerStatus(const Task::Manager::StatusSignal::slot_type &slot);
	void PostManagerStatus(int newStatus);
	std::string GetSpawnPath(const std::string &relativePath);
	void SetSpawnPath(const std::string &aSpawnPath);
	void SetWgUserDir(const std::string &aDir);
	void LogEnvSettings();
	int GetState();
#ifndef SWIG
private:
	friend class ProcessInstance;
	std::vector<Process *> processes;
	Descriptions descriptions;
	std::vector<DWORD> tokens;
	std::string spawnPath, wgUserDir;
	int state;
	Task::StatusSignal taskStatus;
	StatusSignal managerStatus;
#endif
};

}

#endif

// The process manager behind the com.elverel.tabproc.dll binding, for Linux/POSIX.
#include "Task.h"

#include <cerrno>
#include <cstdlib>
#include <cstring>
#include <fstream>
#include <iostream>
#include <sstream>
#include <stdexcept>

#include <crypt.h>
#include <dirent.h>
#include <fcntl.h>
#include <grp.h>
#include <pwd.h>
#include <shadow.h>
#include <signal.h>
#include <sys/wait.h>
#include <unistd.h>

extern char **environ;

namespace Task {

// ---------------------------------------------------------------------------------------------
// Helpers

namespace {

const int POLL_MS = 10;
const int KILL_WAIT_MS = 5000;

std::string ToString(long value) {
	std::ostringstream out;
	out << value;
	return out.str();
}

std::string Trim(const std::string &text) {
	size_t begin = text.find_first_not_of(" \t\r\n");
	if (begin == std::string::npos) return "";
	size_t end = text.find_last_not_of(" \t\r\n");
	return text.substr(begin, end - begin + 1);
}

std::vector<std::string> Split(const std::string &text, char separator) {
	std::vector<std::string> parts;
	std::string part;
	std::istringstream in(text);
	while (std::getline(in, part, separator)) {
		part = Trim(part);
		if (!part.empty()) parts.push_back(part);
	}
	return parts;
}

// command with each %VALUE% replaced by value.
std::string ReplaceValue(const std::string &command, int value) {
	std::string result = command;
	const std::string marker = "%VALUE%", text = ToString(value);
	for (size_t at = result.find(marker); at != std::string::npos; at = result.find(marker, at + text.size()))
		result.replace(at, marker.size(), text);
	return result;
}

void SleepMs(int ms) {
	usleep(ms * 1000);
}

// The exit code of a wait status: the code itself, or 128 + n for signal n.
int ExitCodeOf(int status) {
	return WIFSIGNALED(status) ? 128 + WTERMSIG(status) : WEXITSTATUS(status);
}

// Everything a child needs, prepared before fork: after it, only async-signal-safe calls.
struct SpawnSpec {
	std::string command, directory, logFile, home;
	std::vector<std::string> env;
	bool switchUser;
	uid_t uid;
	gid_t gid;
	std::vector<gid_t> groups;

	explicit SpawnSpec(const std::string &aCommand) : command(aCommand), switchUser(false), uid(0), gid(0) {
		for (char **e = environ; *e; ++e) env.push_back(*e);
	}

	void SetEnv(const std::string &key, const std::string &value) {
		for (size_t i = 0; i < env.size(); ++i) {
			if (env[i].compare(0, key.size() + 1, key + "=") == 0) {
				env[i] = key + "=" + value;
				return;
			}
		}
		env.push_back(key + "=" + value);
	}

	// Runs as uid, unless it is the current one, with its passwd entry's group, groups and home
	// (gid uid and no groups when it has no entry).
	void AsUid(uid_t aUid) {
		if (aUid == geteuid()) return;
		switchUser = true;
		uid = aUid;
		gid = aUid;
		groups.clear();
		struct passwd *pw = getpwuid(aUid);
		if (!pw) return;
		gid = pw->pw_gid;
		int count = 64;
		groups.resize(count);
		if (getgrouplist(pw->pw_name, gid, &groups[0], &count) < 0) {
			groups.resize(count);
			getgrouplist(pw->pw_name, gid, &groups[0], &count);
		}
		groups.resize(count);
		home = pw->pw_dir;
	}

	// Forks and execs /bin/sh -c command; the pid, or -1 with the reason in error.
	pid_t Start(std::string *error) const {
		std::vector<char *> envp;
		for (size_t i = 0; i < env.size(); ++i) envp.push_back(const_cast<char *>(env[i].c_str()));
		envp.push_back(0);
		const char *argv[] = { "sh", "-c", command.c_str(), 0 };
		int report[2];
		if (pipe2(report, O_CLOEXEC) != 0) {
			if (error) *error = std::string("pipe: ") + strerror(errno);
			return -1;
		}
		pid_t pid = fork();
		if (pid == 0) {
			const char *step = "signals";
			sigset_t all;
			sigemptyset(&all);
			for (int sig = 1; sig < NSIG; ++sig) signal(sig, SIG_DFL);
			if (sigprocmask(SIG_SETMASK, &all, 0) != 0) goto fail;
			step = "setsid";
			if (setsid() < 0) goto fail;
			step = "chdir";
			if (!directory.empty() && chdir(directory.c_str()) != 0) goto fail;
			if (!logFile.empty()) {
				step = "open log";
				int fd = open(logFile.c_str(), O_WRONLY | O_APPEND | O_CREAT, 0644);
				if (fd < 0 || dup2(fd, 1) < 0 || dup2(fd, 2) < 0) goto fail;
				close(fd);
			}
			if (switchUser) {
				step = "switch user";
				if (setgroups(groups.size(), groups.empty() ? 0 : &groups[0]) != 0 || setgid(gid) != 0 || setuid(uid) != 0)
					goto fail;
			}
			step = "exec";
			execve("/bin/sh", const_cast<char **>(argv), &envp[0]);
		fail:
			int err = errno;
			if (write(report[1], &err, sizeof err) == sizeof err) (void)!write(report[1], step, strlen(step));
			_exit(127);
		}
		close(report[1]);
		if (pid < 0) {
			if (error) *error = std::string("fork: ") + strerror(errno);
			close(report[0]);
			return -1;
		}
		int err = 0;
		char step[32] = "";
		ssize_t got;
		while ((got = read(report[0], &err, sizeof err)) < 0 && errno == EINTR) {}
		if (got > 0) {
			ssize_t len = read(report[0], step, sizeof step - 1);
			step[len > 0 ? len : 0] = 0;
		}
		close(report[0]);
		if (got <= 0) return pid;
		waitpid(pid, 0, 0);
		if (error) *error = std::string(step) + ": " + strerror(err);
		return -1;
	}
};

// Waits for a child and gives its exit code.
int WaitExit(pid_t pid) {
	int status = 0;
	while (waitpid(pid, &status, 0) < 0) {
		if (errno != EINTR) return -1;
	}
	return ExitCodeOf(status);
}

std::string ProcField(DWORD pid, const char *field) {
	std::ifstream in(("/proc/" + ToString(pid) + "/" + field).c_str());
	std::string text;
	std::getline(in, text);
	return text;
}

// The state and parent pid from /proc/<pid>/stat; false when it can't be read.
bool ReadStat(DWORD pid, std::string *state, DWORD *parent) {
	std::string stat = ProcField(pid, "stat");
	size_t close = stat.rfind(')');
	if (close == std::string::npos) return false;
	std::istringstream fields(stat.substr(close + 1));
	return bool(fields >> *state >> *parent);
}

// Gone: no such process, or only a zombie left.
bool ProcessGone(DWORD pid) {
	if (kill(pid, 0) != 0 && errno == ESRCH) return true;
	std::string state;
	DWORD parent = 0;
	return !ReadStat(pid, &state, &parent) || state == "Z";
}

void SetField(Parameters &p, const std::string &key, const std::string &value, const std::string &where) {
	std::string *text = 0;
	int *number = 0;
	if (key == "DisplayName") text = &p.displayName;
	else if (key == "Directory") text = &p.directory;
	else if (key == "StartCmd") text = &p.startCmd;
	else if (key == "EndCmd") text = &p.endCmd;
	else if (key == "SpawnCmd") text = &p.spawnCmd;
	else if (key == "SpawnLogDir") text = &p.spawnLogDir;
	else if (key == "Reconfigure") text = &p.reconfigure;
	else if (key == "Environment") text = &p.environment;
	else if (key == "CleanChildProcesses") text = &p.cleanChildProcesses;
	else if (key == "ShutdownDelaySeconds") number = &p.shutdownDelaySeconds;
	else if (key == "Instances") number = &p.instances;
	else if (key == "BaseValue") number = &p.baseValue;
	if (text) {
		*text = value;
	} else if (number) {
		char *end = 0;
		errno = 0;
		long parsed = strtol(value.c_str(), &end, 10);
		if (value.empty() || *end || errno || parsed != (int)parsed) throw InvalidDescription(where + ": bad number for " + key);
		*number = (int)parsed;
	} else if (key == "RunUnrestricted") {
		if (value != "true" && value != "false") throw InvalidDescription(where + ": RunUnrestricted must be true or false");
		p.runUnrestricted = value == "true";
	} else if (key == "ShutdownMode") {
		static const char *names[] = { "CMDLINE", "CTRLC", "DELAY_CTRLC", "CTRLBREAK", "PROCESS_EVENT", "KILL" };
		int mode = 0;
		while (mode < SHUTDOWN_MAX && value != names[mode]) ++mode;
		if (mode == SHUTDOWN_MAX) throw InvalidDescription(where + ": unknown ShutdownMode " + value);
		p.shutdownMode = (ShutdownMode)mode;
	} else {
		throw InvalidDescription(where + ": unknown key " + key);
	}
}

}

// ---------------------------------------------------------------------------------------------
// Exceptions

Exception::Exception(const std::string &message) : message(message) {}
Exception::Exception(const Exception &other) : message(other.message) {}
Exception::~Exception() {}
std::string Exception::to_s() const { return message; }

ReportableError::ReportableError(const std::string &message) : Exception(message) {}
TimeoutError::TimeoutError(const std::string &message) : Exception(message) {}
NoServiceError::NoServiceError(const std::string &message) : Exception(message) {}
NotAvailable::NotAvailable(const std::string &message) : Exception(message) {}
InvalidDescription::InvalidDescription(const std::string &message) : Exception(message) {}

// ---------------------------------------------------------------------------------------------
// Descriptions

Parameters::Parameters()
	: shutdownMode(SHUTDOWN_KILL), shutdownDelaySeconds(0), instances(1), baseValue(0), runUnrestricted(false) {}

Description::Description(std::tr1::shared_ptr<Parameters> params) : params(params) {}
Description::Description() : params(new Parameters()) {}

std::string Description::GetSpawnLogDir() const { return params->spawnLogDir; }
std::string Description::GetDisplayName() const { return params->displayName; }
std::string Description::GetDirectory() const { return params->directory; }
std::string Description::GetStartCmd() const { return params->startCmd; }
std::string Description::GetEndCmd() const { return params->endCmd; }
ShutdownMode Description::GetShutdownMode() const { return params->shutdownMode; }
int Description::GetShutdownDelaySeconds() const { return params->shutdownDelaySeconds; }
int Description::GetInstances() const { return params->instances; }
int Description::GetBaseValue() const { return params->baseValue; }
std::string Description::GetSpawnCmd() const { return params->spawnCmd; }
std::string Description::GetReconfigure() const { return params->reconfigure; }
bool Description::GetRunUnrestricted() const { return params->runUnrestricted; }
std::string Description::GetEnvironment() const { return params->environment; }
std::string Description::GetCleanChildProcesses() const { return params->cleanChildProcesses; }

void Description::AssertValid() const {
	const Parameters &p = *params;
	std::string name = "description '" + p.displayName + "': ";
	if (p.displayName.empty()) throw InvalidDescription("description without DisplayName");
	if (p.startCmd.empty()) throw InvalidDescription(name + "StartCmd is empty");
	if (p.instances < 1) throw InvalidDescription(name + "Instances must be at least 1");
	if (p.shutdownDelaySeconds < 0) throw InvalidDescription(name + "ShutdownDelaySeconds must not be negative");
	if (p.shutdownMode < 0 || p.shutdownMode >= SHUTDOWN_MAX) throw InvalidDescription(name + "ShutdownMode out of range");
	if (p.shutdownMode == SHUTDOWN_CMDLINE && p.endCmd.empty())
		throw InvalidDescription(name + "ShutdownMode CMDLINE needs an EndCmd");
}

Descriptions ParseDescriptions(istream &input) {
	Descriptions result;
	DescriptionPtr current;
	std::string line;
	for (int number = 1; std::getline(input, line); ++number) {
		line = Trim(line);
		if (line.empty() || line[0] == '#' || line[0] == ';') continue;
		if (line[0] == '[' && line[line.size() - 1] == ']') {
			if (current) result.push_back(current);
			current = DescriptionPtr(new Description());
			current->params->displayName = Trim(line.substr(1, line.size() - 2));
			continue;
		}
		std::string where = "line " + ToString(number) + " (" + line + ")";
		size_t equals = line.find('=');
		if (equals == std::string::npos) throw InvalidDescription(where + ": no '='");
		if (!current) current = DescriptionPtr(new Description());
		SetField(*current->params, Trim(line.substr(0, equals)), Trim(line.substr(equals + 1)), where);
	}
	if (current) result.push_back(current);
	for (size_t i = 0; i < result.size(); ++i) result[i]->AssertValid();
	return result;
}

Descriptions ParseDescriptions(const std::string &contents) {
	std::istringstream input(contents);
	return ParseDescriptions(input);
}

DescriptionPtr ParseDescription(const std::string &description) {
	Descriptions all = ParseDescriptions(description);
	if (all.size() != 1) throw InvalidDescription("expected one description, found " + ToString(all.size()));
	return all[0];
}

Descriptions LoadDescriptions(const std::string &file) {
	std::ifstream input(file.c_str());
	if (!input) throw ReportableError("cannot open descriptions file " + file);
	return ParseDescriptions(input);
}

// ---------------------------------------------------------------------------------------------
// Processes

Process::Process(Manager &mgr, const DescriptionPtr &desc, int value) : mgr(mgr), desc(desc), value(value) {}
Process::~Process() {}

std::string Process::GetName() const { return desc->GetDisplayName(); }
std::string Process::GetCmdLine() const { return ReplaceValue(desc->GetStartCmd(), value); }
int Process::GetInstances() const { return desc->GetInstances(); }

std::string Process::GetSpawnCmd() const {
	if (desc->GetSpawnCmd().empty()) return GetCmdLine();
	return mgr.GetSpawnPath(desc->GetSpawnCmd()) + " " + GetCmdLine();
}

Process *ProcessFactory::Create(Manager &mgr, const DescriptionPtr &desc) {
	if (desc->GetInstances() == 1) return new ProcessInstance(mgr, desc, 0);
	return new ProcessGroup(mgr, desc);
}

ProcessInstance::ProcessInstance(Manager &manager, const DescriptionPtr &desc, int index)
	: Process(manager, desc, desc->GetBaseValue() + index), index(index), pid(0), exitCode(0), started(false),
	  exited(false), dead(false), restartCount(0), restartTime(0) {}

ProcessInstance::~ProcessInstance() {}

bool ProcessInstance::IsRunning() {
	if (pid == 0) return false;
	int status = 0;
	pid_t done = waitpid(pid, &status, WNOHANG);
	if (done == 0) return true;
	if (done == pid) {
		exitCode = ExitCodeOf(status);
		exited = true;
	}
	pid = 0;
	return false;
}

int ProcessInstance::GetRunningCount() { return IsRunning() ? 1 : 0; }

bool ProcessInstance::Spawn(const std::string &command, pid_t *child) {
	SpawnSpec spawn(command);
	spawn.directory = desc->GetDirectory();
	if (!mgr.wgUserDir.empty()) spawn.SetEnv("WG_USER_DIR", mgr.wgUserDir);
	std::vector<std::string> pairs = Split(desc->GetEnvironment(), ';');
	for (size_t i = 0; i < pairs.size(); ++i) {
		size_t equals = pairs[i].find('=');
		spawn.SetEnv(pairs[i].substr(0, equals), equals == std::string::npos ? "" : pairs[i].substr(equals + 1));
	}
	if (!desc->GetSpawnLogDir().empty())
		spawn.logFile = desc->GetSpawnLogDir() + "/" + GetName() + "." + ToString(index) + ".log";
	HANDLE token = mgr.GetUserToken();
	if (token && !desc->GetRunUnrestricted()) spawn.AsUid((uid_t)(size_t)token);
	*child = spawn.Start(0);
	return *child > 0;
}

bool ProcessInstance::Start() {
	if (IsRunning()) return true;
	if (!Spawn(GetSpawnCmd(), &pid)) {
		pid = 0;
		return false;
	}
	started = true;
	exited = false;
	return true;
}

bool ProcessInstance::WaitForExit(int ms) {
	for (int waited = 0; IsRunning(); waited += POLL_MS) {
		if (waited >= ms) return false;
		SleepMs(POLL_MS);
	}
	return true;
}

bool ProcessInstance::Stop() {
	started = false;
	if (!IsRunning()) return true;
	std::vector<DWORD> clean;
	std::vector<std::string> names = Split(desc->GetCleanChildProcesses(), ';');
	if (!names.empty()) {
		std::map<DWORD, std::vector<DWORD> > map32;
		GenerateProcessMap32(map32);
		std::vector<DWORD> todo(1, pid);
		while (!todo.empty()) {
			DWORD parent = todo.back();
			todo.pop_back();
			std::vector<DWORD> &children = map32[parent];
			for (size_t i = 0; i < children.size(); ++i) {
				todo.push_back(children[i]);
				std::string comm = ProcField(children[i], "comm");
				for (size_t n = 0; n < names.size(); ++n)
					if (names[n] == "*" || names[n] == comm) clean.push_back(children[i]);
			}
		}
	}
	int delayMs = desc->GetShutdownDelaySeconds() * 1000;
	switch (desc->GetShutdownMode()) {
	case SHUTDOWN_CMDLINE: {
		pid_t end = 0;
		if (Spawn(ReplaceValue(desc->GetEndCmd(), value), &end)) WaitExit(end);
		break;
	}
	case SHUTDOWN_CTRLC: kill(-pid, SIGINT); break;
	case SHUTDOWN_DELAY_CTRLC: SleepMs(delayMs); kill(-pid, SIGINT); break;
	case SHUTDOWN_CTRLBREAK: kill(-pid, SIGQUIT); break;
	case SHUTDOWN_PROCESS_EVENT: kill(-pid, SIGTERM); break;
	default: kill(-pid, SIGKILL); break;
	}
	if (!WaitForExit(delayMs)) {
		kill(-pid, SIGKILL);
		WaitForExit(KILL_WAIT_MS);
	}
	for (size_t i = 0; i < clean.size(); ++i) kill(clean[i], SIGKILL);
	return !IsRunning();
}

bool ProcessInstance::CheckAndRestart() {
	if (started && !dead && !IsRunning()) {
		CollectFailureInfo();
		if (!Restart()) SetIsDead(true);
	}
	return IsRunning();
}

std::string ProcessInstance::GetStatus() {
	std::string status;
	if (IsRunning()) status = "running (pid " + ToString(pid) + ")";
	else if (dead) status = "dead";
	else if (started && exited) status = "exited (code " + ToString(exitCode) + ")";
	else status = "stopped";
	if (restartCount > 0) status += ", restarted " + ToString(restartCount) + " times";
	return status;
}

DWORD ProcessInstance::GetPID() { return IsRunning() ? pid : 0; }

DWORD ProcessInstance::GetExitCode() {
	IsRunning();
	return exitCode;
}

int ProcessInstance::GetRestartCount() { return restartCount; }
time_t ProcessInstance::GetRestartTime() { return restartTime; }
void ProcessInstance::ResetRestartCount() { restartCount = 0; }

bool ProcessInstance::Restart() {
	if (IsRunning()) Stop();
	if (!Start()) return false;
	++restartCount;
	restartTime = time(0);
	return true;
}

void ProcessInstance::CollectFailureInfo() {
	IsRunning();
	std::cerr << GetName() << " exited with code " << exitCode << std::endl;
}

void ProcessInstance::SetIsDead(bool bIsDead) { dead = bIsDead; }
bool ProcessInstance::IsDead() { return dead; }

DWORD ProcessInstance::KillProcess(DWORD processId, DWORD timeoutms) {
	if (kill(processId, SIGKILL) != 0) return errno;
	for (DWORD waited = 0; !ProcessGone(processId); waited += POLL_MS) {
		if (waited >= timeoutms)
			throw TimeoutError("process " + ToString(processId) + " still running after " + ToString(timeoutms) + " ms");
		SleepMs(POLL_MS);
	}
	return 0;
}

DWORD ProcessInstance::GenerateProcessMap32(std::map<DWORD, std::vector<DWORD> > &map32) {
	map32.clear();
	DWORD seen = 0;
	DIR *proc = opendir("/proc");
	if (!proc) return 0;
	while (struct dirent *entry = readdir(proc)) {
		char *end = 0;
		DWORD child = strtoul(entry->d_name, &end, 10);
		std::string state;
		DWORD parent = 0;
		if (*end || child == 0 || !ReadStat(child, &state, &parent)) continue;
		map32[parent].push_back(child);
		++seen;
	}
	closedir(proc);
	return seen;
}

DWORD ProcessInstance::KillChildrenAndProcess(std::map<DWORD, std::vector<DWORD> > &map32, DWORD processId, DWORD timeoutms) {
	DWORD result = 0;
	std::map<DWORD, std::vector<DWORD> >::iterator children = map32.find(processId);
	if (children != map32.end()) {
		std::vector<DWORD> list = children->second;
		for (size_t i = 0; i < list.size(); ++i) {
			DWORD r = KillChildrenAndProcess(map32, list[i], timeoutms);
			if (!result) result = r;
		}
	}
	DWORD r = KillProcess(processId, timeoutms);
	return result ? result : r;
}

DWORD ProcessInstance::KillProcessTree(DWORD processId, DWORD timeoutms) {
	std::map<DWORD, std::vector<DWORD> > map32;
	GenerateProcessMap32(map32);
	return KillChildrenAndProcess(map32, processId, timeoutms);
}

ProcessGroup::ProcessGroup(Manager &manager, const DescriptionPtr &desc) : Process(manager, desc, desc->GetBaseValue()) {
	for (int i = 0; i < desc->GetInstances(); ++i) instances.push_back(new ProcessInstance(manager, desc, i));
}

ProcessGroup::~ProcessGroup() {
	for (size_t i = 0; i < instances.size(); ++i) delete instances[i];
}

bool ProcessGroup::IsRunning() { return GetRunningCount() == (int)instances.size(); }

int ProcessGroup::GetRunningCount() {
	int running = 0;
	for (size_t i = 0; i < instances.size(); ++i) running += instances[i]->GetRunningCount();
	return running;
}

bool ProcessGroup::Start() {
	bool all = true;
	for (size_t i = 0; i < instances.size(); ++i) all = instances[i]->Start() && all;
	return all;
}

bool ProcessGroup::Stop() {
	bool all = true;
	for (size_t i = 0; i < instances.size(); ++i) all = instances[i]->Stop() && all;
	return all;
}

bool ProcessGroup::CheckAndRestart() {
	bool all = true;
	for (size_t i = 0; i < instances.size(); ++i) all = instances[i]->CheckAndRestart() && all;
	return all;
}

void ProcessGroup::ResetRestartCount() {
	for (size_t i = 0; i < instances.size(); ++i) instances[i]->ResetRestartCount();
}

std::string ProcessGroup::GetStatus() {
	return ToString(GetRunningCount()) + " of " + ToString(instances.size()) + " running";
}

// ---------------------------------------------------------------------------------------------
// Manager

Manager::Manager() : state(STOPPED) {}

Manager::~Manager() { ClearProcesses(); }

void Manager::AddProcess(const DescriptionPtr &value) {
	value->AssertValid();
	processes.push_back(ProcessFactory::Create(*this, value));
	descriptions.push_back(value);
}

bool Manager::AddAndStartProcess(const DescriptionPtr &value) {
	AddProcess(value);
	return processes.back()->Start();
}

void Manager::ClearProcesses() {
	for (size_t i = 0; i < processes.size(); ++i) {
		processes[i]->Stop();
		delete processes[i];
	}
	processes.clear();
	descriptions.clear();
}

void Manager::SetProcesses(const Descriptions &values) {
	ClearProcesses();
	for (size_t i = 0; i < values.size(); ++i) AddProcess(values[i]);
}

bool Manager::Start(DWORD userToken) {
	if (!IsStarted(userToken)) tokens.push_back(userToken);
	for (size_t i = 0; i < processes.size(); ++i) processes[i]->Start();
	return AllStarted();
}

HANDLE Manager::Stop(DWORD userToken) {
	for (size_t i = 0; i < tokens.size(); ++i) {
		if (tokens[i] == userToken) {
			tokens.erase(tokens.begin() + i);
			if (tokens.empty()) StopAll();
			break;
		}
	}
	return GetUserToken();
}

HANDLE Manager::StopLast() {
	return tokens.empty() ? GetUserToken() : Stop(tokens.back());
}

bool Manager::IsStarted(DWORD userToken) {
	for (size_t i = 0; i < tokens.size(); ++i)
		if (tokens[i] == userToken) return true;
	return false;
}

bool Manager::AllStarted() {
	for (size_t i = 0; i < processes.size(); ++i)
		if (!processes[i]->IsRunning()) return false;
	return true;
}

bool Manager::AnyStarted() {
	for (size_t i = 0; i < processes.size(); ++i)
		if (processes[i]->GetRunningCount() > 0) return true;
	return false;
}

bool Manager::StartAll() {
	PostManagerStatus(RUN_PENDING);
	bool all = true;
	for (size_t i = 0; i < processes.size(); ++i) all = processes[i]->Start() && all;
	PostManagerStatus(RUNNING);
	return all;
}

bool Manager::StopAll() {
	PostManagerStatus(STOP_PENDING);
	bool all = true;
	for (size_t i = 0; i < processes.size(); ++i) all = processes[i]->Stop() && all;
	PostManagerStatus(STOPPED);
	return all;
}

bool Manager::PollAndRestart() {
	bool all = true;
	for (size_t i = 0; i < processes.size(); ++i) all = processes[i]->CheckAndRestart() && all;
	PostTaskStatus();
	return all;
}

bool Manager::Reconfigure() {
	bool all = true;
	for (size_t i = 0; i < descriptions.size(); ++i) {
		const Description &d = *descriptions[i];
		if (d.GetReconfigure().empty()) continue;
		SpawnSpec spawn(ReplaceValue(d.GetReconfigure(), d.GetBaseValue()));
		spawn.directory = d.GetDirectory();
		pid_t pid = spawn.Start(0);
		all = pid > 0 && WaitExit(pid) == 0 && all;
	}
	return all;
}

HANDLE Manager::GetUserToken() {
	return tokens.empty() ? 0 : (HANDLE)(size_t)tokens.back();
}

void Manager::WatchTaskStatus(const Task::StatusSignal::slot_type &slot) { taskStatus.connect(slot); }

void Manager::PostTaskStatus() {
	for (size_t i = 0; i < processes.size(); ++i) taskStatus(processes[i]->GetName(), processes[i]->GetStatus());
}

void Manager::WatchManagerStatus(const Task::Manager::StatusSignal::slot_type &slot) { managerStatus.connect(slot); }

void Manager::PostManagerStatus(int newStatus) {
	if (newStatus != STATE_NO_CHANGE) state = newStatus;
	managerStatus(state);
}

std::string Manager::GetSpawnPath(const std::string &relativePath) {
	if (spawnPath.empty() || (!relativePath.empty() && relativePath[0] == '/')) return relativePath;
	return spawnPath + "/" + relativePath;
}

void Manager::SetSpawnPath(const std::string &aSpawnPath) { spawnPath = aSpawnPath; }
void Manager::SetWgUserDir(const std::string &aDir) { wgUserDir = aDir; }

void Manager::LogEnvSettings() {
	std::cerr << "SpawnPath=" << spawnPath << std::endl << "WG_USER_DIR=" << wgUserDir << std::endl;
}

int Manager::GetState() { return state; }

// ---------------------------------------------------------------------------------------------
// Run

Run::Run(const std::string &program, const std::string &arguments, const std::string &directory, PROCESS_INFORMATION *pi)
	: command(arguments.empty() ? program : program + " " + arguments), directory(directory), pi(pi), started(false),
	  exitCode(-1) {
	procInfo.dwProcessId = 0;
}

Run::~Run() {}

bool Run::Launch(HANDLE token, bool withHome, std::string *error) {
	SpawnSpec spawn(command);
	spawn.directory = directory;
	if (token) {
		uid_t uid = (uid_t)(size_t)token;
		if (geteuid() != 0 && uid != geteuid()) throw NotAvailable("switching to another user needs root");
		spawn.AsUid(uid);
		if (withHome && spawn.switchUser) spawn.SetEnv("HOME", spawn.home);
	}
	pid_t pid = spawn.Start(error);
	if (pid <= 0) return false;
	procInfo.dwProcessId = pid;
	if (pi) *pi = procInfo;
	started = true;
	return true;
}

bool Run::WithSameSecurity() { return Launch(0, false, 0); }

bool Run::WithToken(HANDLE primaryToken) { return Launch(primaryToken, false, 0); }

void Run::AsUser(const std::string &user, const std::string &password) {
	struct passwd *pw = getpwnam(user.c_str());
	if (!pw) throw ReportableError("unknown user " + user);
	uid_t uid = pw->pw_uid;
	if (geteuid() != 0) throw NotAvailable("switching to another user needs root");
	struct spwd *shadow = getspnam(user.c_str());
	std::string hash = shadow ? shadow->sp_pwdp : pw->pw_passwd;
	const char *check = crypt(password.c_str(), hash.c_str());
	if (hash.empty() || !check || hash != check) throw ReportableError("wrong password for user " + user);
	std::string error;
	if (!Launch((HANDLE)(size_t)uid, true, &error)) throw ReportableError("cannot run as " + user + ": " + error);
}

int Run::Wait() {
	if (!started) return -1;
	if (procInfo.dwProcessId) {
		exitCode = WaitExit(procInfo.dwProcessId);
		procInfo.dwProcessId = 0;
	}
	return exitCode;
}

PROCESS_INFORMATION *Run::GetProcInfo() { return &procInfo; }

}

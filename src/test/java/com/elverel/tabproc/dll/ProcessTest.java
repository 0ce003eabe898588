/*
 * Exercises single instances and instance groups against real shells in a temporary folder:
 * command-line expansion, start and stop, restart after exit, the three shutdown modes, cleanup of
 * children and process trees, and the dead flag. instance builds a ProcessInstance with index 0
 * named P in that folder, so its log is P.0.log. Each test uses a fresh Manager, deleted
 * afterwards.
 */
package com.elverel.tabproc.dll;

import static org.junit.Assert.*;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ProcessTest {
  @Rule public TemporaryFolder tmp = new TemporaryFolder();
  private Manager mgr;
  private Path dir;

  @Before
  public void setUp() {
    mgr = new Manager();
    dir = tmp.getRoot().toPath();
  }

  @After
  public void tearDown() {
    mgr.delete();
  }

  private ProcessInstance instance(String description) {
    return new ProcessInstance(mgr, Task.ParseDescription("[P]\nDirectory=" + dir + "\n" + description), 0);
  }

  @Test
  public void startAndStopInstance() {
    ProcessInstance p = instance("StartCmd=echo $(pwd) $A %VALUE%; exec sleep 30\nBaseValue=7\nEnvironment=A=1;B=2\nSpawnLogDir=" + dir);
    // %VALUE% becomes BaseValue plus the instance index, 7 + 0 here, while shell variables are
    // left for the shell.
    assertEquals("echo $(pwd) $A 7; exec sleep 30", p.GetCmdLine());
    assertTrue(p.Start());
    assertTrue(p.IsRunning());
    assertEquals("running (pid " + p.GetPID() + ")", p.GetStatus());
    // The log holds the shell's output: the working directory, A from Environment, and 7.
    assertEquals(dir + " 1 7", Poll.line(dir.resolve("P.0.log")));
    // After Stop the PID reads 0 and the status says stopped.
    assertTrue(p.Stop());
    assertFalse(p.IsRunning());
    assertEquals(0, p.GetPID());
    assertEquals("stopped", p.GetStatus());
  }

  @Test
  public void groupOfThreeHasDistinctValues() {
    mgr.SetSpawnPath("/usr/bin");
    // With Instances=3 the factory gives a group; GetSpawnCmd puts the manager's spawn path before
    // SpawnCmd and expands %VALUE% with the first value.
    Process group = ProcessFactory.Create(mgr, Task.ParseDescription(
        "[G]\nDirectory=" + dir + "\nInstances=3\nBaseValue=5\nSpawnCmd=env\nStartCmd=echo %VALUE% > v%VALUE%; exec sleep 30"));
    assertEquals("/usr/bin/env echo 5 > v5; exec sleep 30", group.GetSpawnCmd());
    assertTrue(group.Start());
    assertEquals("3 of 3 running", group.GetStatus());
    // Instances get base 5 plus indexes 0 to 2, so each writes its own file v5, v6 or v7.
    assertEquals("5", Poll.line(dir.resolve("v5")));
    assertEquals("6", Poll.line(dir.resolve("v6")));
    assertEquals("7", Poll.line(dir.resolve("v7")));
    assertTrue(group.Stop());
    assertEquals(0, group.GetRunningCount());
  }

  @Test
  public void exitedProcessIsRestartedAndCounted() {
    // Each run appends a line, so two lines prove exactly one restart.
    ProcessInstance p = instance("StartCmd=echo run >> runs; exit 3");
    assertTrue(p.Start());
    assertTrue(Poll.until(() -> !p.IsRunning()));
    assertEquals(3, p.GetExitCode());
    assertEquals("exited (code 3)", p.GetStatus());
    // CheckAndRestart starts the exited instance again and counts it; the status then ends with
    // the restart count.
    p.CheckAndRestart();
    assertEquals(1, p.GetRestartCount());
    assertTrue(Poll.until(() -> Poll.read(dir.resolve("runs")).equals("run\nrun\n")));
    assertTrue(p.GetStatus().endsWith(", restarted 1 times"));
    p.ResetRestartCount();
    assertEquals(0, p.GetRestartCount());
  }

  @Test
  public void shutdownModesStopGracefullyOrKill() {
    // The trap writes the pid to bye and exits 0 on SIGINT; the ready file shows the trap is
    // installed before Stop is called.
    String trap = "trap 'echo $$ > bye; exit 0' INT; echo > ready; while :; do sleep 0.1; done";
    ProcessInstance graceful = instance("StartCmd=" + trap + "\nShutdownMode=CTRLC\nShutdownDelaySeconds=5");
    assertTrue(graceful.Start());
    assertTrue(Poll.until(() -> dir.resolve("ready").toFile().exists()));
    // CTRLC mode interrupts the process, so the trap runs and the exit code is 0.
    assertTrue(graceful.Stop());
    assertFalse(Poll.read(dir.resolve("bye")).isEmpty());
    assertEquals(0, graceful.GetExitCode());

    // In the default kill mode the trap never runs, so no killed file appears even though a delay
    // is allowed.
    ProcessInstance killed = instance("StartCmd=" + trap.replace("bye", "killed").replace("ready", "started") + "\nShutdownDelaySeconds=5");
    assertTrue(killed.Start());
    assertTrue(Poll.until(() -> dir.resolve("started").toFile().exists()));
    assertTrue(killed.Stop());
    assertEquals(137, killed.GetExitCode());
    assertFalse(dir.resolve("killed").toFile().exists());

    // CMDLINE mode runs EndCmd in the directory with %VALUE% expanded to 4; it kills the sleep
    // that exec put in place of the shell, so the exit code comes from that signal.
    ProcessInstance cmdline = instance("StartCmd=echo $$ > pid; exec sleep 30\nBaseValue=4\nShutdownMode=CMDLINE\n"
        + "EndCmd=kill $(cat pid); echo %VALUE% > ended\nShutdownDelaySeconds=5");
    assertTrue(cmdline.Start());
    assertTrue(Poll.until(() -> !Poll.read(dir.resolve("pid")).isEmpty()));
    assertTrue(cmdline.Stop());
    assertEquals("4", Poll.read(dir.resolve("ended")).trim());
    assertEquals(143, cmdline.GetExitCode());
  }

  @Test
  public void stopCleansNamedChildren() {
    // setsid puts the 45-second sleep in its own session; CleanChildProcesses=sleep must still end
    // it when the instance stops.
    ProcessInstance p = instance("StartCmd=setsid sleep 45 & exec sleep 30\nCleanChildProcesses=sleep");
    assertTrue(p.Start());
    ProcessHandle leader = ProcessHandle.of(p.GetPID()).get();
    assertTrue(Poll.until(() -> leader.children().count() == 1));
    ProcessHandle escaped = leader.children().findFirst().get();
    assertTrue(p.Stop());
    assertTrue(Poll.until(() -> !escaped.isAlive()));
  }

  @Test
  public void killProcessTreeTakesTheChildren() {
    // wait keeps the shell alive as the parent of both sleeps, giving a root with two children.
    ProcessInstance p = instance("StartCmd=sleep 40 & sleep 41 & wait");
    assertTrue(p.Start());
    long pid = p.GetPID();
    ProcessHandle root = ProcessHandle.of(pid).get();
    assertTrue(Poll.until(() -> root.children().count() == 2));
    List<ProcessHandle> children = root.children().collect(Collectors.toList());
    // KillProcessTree with a bound of 2000 returns 0 and ends the root and both children; calling
    // KillProcess on the gone pid then returns 3.
    assertEquals(0, p.KillProcessTree(pid, 2000));
    assertFalse(p.IsRunning());
    assertTrue(Poll.until(() -> children.stream().noneMatch(ProcessHandle::isAlive)));
    assertEquals("ESRCH for a process that is gone", 3, p.KillProcess(pid, 10));
  }

  @Test
  public void startInMissingDirectoryReturnsFalse() {
    // A missing directory makes Start return false instead of throwing.
    ProcessInstance p = new ProcessInstance(mgr, Task.ParseDescription("[P]\nStartCmd=true\nDirectory=" + dir + "/missing"), 0);
    assertFalse(p.Start());
    assertFalse(p.IsRunning());
  }

  @Test
  public void deadInstanceIsNotRestarted() throws IOException {
    ProcessInstance marked = instance("StartCmd=exit 1");
    assertTrue(marked.Start());
    // A dead instance is left alone: no restart, no count, and status dead.
    marked.SetIsDead(true);
    assertTrue(Poll.until(() -> !marked.IsRunning()));
    assertFalse(marked.CheckAndRestart());
    assertEquals(0, marked.GetRestartCount());
    assertEquals("dead", marked.GetStatus());

    Path gone = tmp.newFolder("gone").toPath();
    ProcessInstance failing = new ProcessInstance(mgr, Task.ParseDescription("[F]\nStartCmd=exit 1\nDirectory=" + gone), 0);
    assertTrue(failing.Start());
    assertTrue(Poll.until(() -> !failing.IsRunning()));
    // Removing the directory makes the restart fail, which marks the instance dead.
    Files.delete(gone);
    assertFalse(failing.CheckAndRestart());
    assertTrue(failing.IsDead());
  }
}

/*
 * Drives Manager against real shell processes in a temporary folder: loading and starting
 * descriptions, noticing a killed instance and restarting it, starts under user tokens,
 * reconfiguration, environment, posted state and rejection of invalid descriptions. Each test gets
 * a fresh Manager and deletes it afterwards, and describe swaps $DIR for the folder so commands
 * and logs land there. The token test needs root and is skipped otherwise.
 */
package com.elverel.tabproc.dll;

import static org.junit.Assert.*;
import static org.junit.Assume.assumeTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ManagerTest {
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

  private Descriptions describe(String text) {
    return Task.ParseDescriptions(text.replace("$DIR", dir.toString()));
  }

  @Test
  public void supervisesLoadedDescriptions() throws IOException {
    Path file = dir.resolve("processes.ini");
    // Single records its shell pid before exec, so the pid read later belongs to the sleep; Pair
    // asks for two instances.
    Files.writeString(file, "[Single]\nDirectory=" + dir + "\nStartCmd=echo $$ > single.pid; exec sleep 30\n"
        + "[Pair]\nInstances=2\nStartCmd=exec sleep 30\n");
    mgr.SetProcesses(Task.LoadDescriptions(file.toString()));
    assertEquals(Manager.State.STOPPED, mgr.GetState());
    assertTrue(mgr.StartAll());
    assertEquals(Manager.State.RUNNING, mgr.GetState());
    assertTrue(mgr.AllStarted());

    // Killing the one recorded process leaves Pair running, so AllStarted turns false while
    // AnyStarted stays true until PollAndRestart brings Single back.
    long pid = Long.parseLong(Poll.line(dir.resolve("single.pid")));
    ProcessHandle.of(pid).get().destroyForcibly();
    assertTrue(Poll.until(() -> !mgr.AllStarted()));
    assertTrue(mgr.AnyStarted());
    assertTrue(mgr.PollAndRestart());
    assertTrue(mgr.AllStarted());

    assertTrue(mgr.StopAll());
    assertEquals(Manager.State.STOPPED, mgr.GetState());
    assertFalse(mgr.AnyStarted());

    assertTrue(mgr.StartAll());
    long restarted = Long.parseLong(Poll.line(dir.resolve("single.pid")));
    // delete ends what is running: the restarted pid is gone once it returns.
    mgr.delete();
    assertFalse(ProcessHandle.of(restarted).isPresent());
  }

  @Test
  public void newestTokenChoosesTheUser() {
    assumeTrue(Poll.isRoot());
    mgr.SetProcesses(describe("[Who]\nSpawnLogDir=$DIR\nStartCmd=id -u; exec sleep 30\n"
        + "[Free]\nSpawnLogDir=$DIR\nRunUnrestricted=true\nStartCmd=id -u; exec sleep 30"));
    // Start takes a user token and the child's id -u shows it, while RunUnrestricted keeps Free at
    // the manager's own uid 0.
    assertTrue(mgr.Start(65534));
    assertEquals("65534", Poll.line(dir.resolve("Who.0.log")));
    assertEquals("0", Poll.line(dir.resolve("Free.0.log")));
    // Starting a second token keeps the first started, and GetUserToken returns the newest.
    assertTrue(mgr.Start(4321));
    assertTrue(mgr.IsStarted(65534));
    assertEquals(4321, SWIGTYPE_p_void.getCPtr(mgr.GetUserToken()));

    mgr.StopAll();
    // Starting everything again uses the newest token, so Who's log gains a second line with 4321.
    mgr.StartAll();
    assertTrue(Poll.until(() -> Poll.read(dir.resolve("Who.0.log")).equals("65534\n4321\n")));

    // Stopping the newest token returns the one before it and leaves processes started; StopLast
    // then stops that one and returns null as none remain.
    assertEquals(65534, SWIGTYPE_p_void.getCPtr(mgr.Stop(4321)));
    assertTrue(mgr.AllStarted());
    assertNull(mgr.StopLast());
    assertFalse(mgr.IsStarted(65534));
    assertFalse(mgr.AnyStarted());
  }

  @Test
  public void reconfigureRunsCommandsAndReportsFailure() {
    mgr.SetProcesses(describe("[A]\nDirectory=$DIR\nBaseValue=9\nStartCmd=exec sleep 30\nReconfigure=echo %VALUE% > conf"));
    // Reconfigure runs each description's command in its directory with %VALUE% set to the base
    // value; a single failing command, exit 4 in A, makes the result false.
    assertTrue(mgr.Reconfigure());
    assertEquals("9", Poll.read(dir.resolve("conf")).trim());
    mgr.SetProcesses(describe("[A]\nStartCmd=exec sleep 30\nReconfigure=exit 4\n[B]\nStartCmd=exec sleep 30"));
    assertFalse(mgr.Reconfigure());
  }

  @Test
  public void wgUserDirReachesProcessEnvironment() {
    mgr.SetWgUserDir("/data/wg");
    assertTrue(mgr.AddAndStartProcess(describe("[Env]\nSpawnLogDir=$DIR\nStartCmd=echo $WG_USER_DIR").get(0)));
    assertEquals("/data/wg", Poll.line(dir.resolve("Env.0.log")));
  }

  @Test
  public void postManagerStatusKeepsStateOnNoChange() {
    // STATE_NO_CHANGE leaves the posted state as it was.
    mgr.PostManagerStatus(Manager.State.PAUSED);
    assertEquals(Manager.State.PAUSED, mgr.GetState());
    mgr.PostManagerStatus(Task.STATE_NO_CHANGE);
    assertEquals(Manager.State.PAUSED, mgr.GetState());
  }

  @Test
  public void addProcessRejectsInvalidDescription() {
    DescriptionPtr invalid = describe("[A]\nStartCmd=x").get(0);
    // Empty params make the description invalid after parsing, so AddProcess checks it again and
    // names DisplayName; the manager still accepts a valid one afterwards.
    invalid.setParams(new Description().getParams());
    try {
      mgr.AddProcess(invalid);
      fail("added an invalid description");
    } catch (InvalidDescription e) {
      assertTrue(e.getMessage(), e.getMessage().contains("DisplayName"));
    }
    mgr.AddProcess(describe("[B]\nStartCmd=exec sleep 30").get(0));
    assertTrue(mgr.StartAll());
  }
}

/*
 * Tests Run, which starts a program with arguments in a directory and gives its exit code from
 * Wait, under the current identity, a Manager token or a named user. The last two tests need root
 * and are skipped otherwise.
 */
package com.elverel.tabproc.dll;

import static org.junit.Assert.*;
import static org.junit.Assume.assumeTrue;

import java.nio.file.Path;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RunTest {
  @Rule public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void programWithArgumentsInDirectoryGivesExitCode() {
    Path dir = tmp.getRoot().toPath();
    // The quotes keep the -c script as one argument; it records the working directory and exits 3.
    Run run = new Run("sh", "-c 'pwd > where; exit 3'", dir.toString());
    assertTrue(run.WithSameSecurity());
    assertEquals(3, run.Wait());
    assertEquals(dir.toString(), Poll.read(dir.resolve("where")).trim());
  }

  @Test
  public void missingDirectoryStartsNothing() {
    Run run = new Run("true", "", tmp.getRoot() + "/missing");
    assertFalse(run.WithSameSecurity());
    // Nothing started, so Wait gives -1.
    assertEquals(-1, run.Wait());
  }

  @Test
  public void withTokenRunsAsThatUid() {
    assumeTrue(Poll.isRoot());
    Manager mgr = new Manager();
    mgr.Start(65534);
    // An empty directory is allowed, and $(id -u) is expanded before test compares it, so exit 0
    // means the token's uid was used.
    Run run = new Run("test", "$(id -u) = 65534", "");
    assertTrue(run.WithToken(mgr.GetUserToken()));
    assertEquals(0, run.Wait());
    mgr.delete();
  }

  @Test
  public void asUserWithWrongPasswordIsReportableError() {
    assumeTrue(Poll.isRoot());
    for (String user : new String[] {"nobody", "no-such-user"}) {
      try {
        // A wrong password and an unknown user both throw ReportableError naming the user.
        new Run("true", "", "").AsUser(user, "wrong");
        fail("ran as " + user);
      } catch (ReportableError e) {
        assertTrue(e.getMessage(), e.getMessage().contains(user));
      }
    }
  }
}

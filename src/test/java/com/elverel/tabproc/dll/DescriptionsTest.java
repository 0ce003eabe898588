/*
 * Checks how Task turns description text into DescriptionPtr objects: key=value lines under [name]
 * headers, defaults for omitted keys, loading from a file, and the InvalidDescription messages for
 * malformed lines and broken rules. Each failure case goes through assertInvalid, which needs the
 * message to contain the offending key, value or line.
 */
package com.elverel.tabproc.dll;

import static org.junit.Assert.*;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DescriptionsTest {
  @Rule public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void parseOneDescriptionReadsEveryField() {
    // Without a header the name comes from the DisplayName key, and ShutdownMode takes the bare
    // word CMDLINE to yield SHUTDOWN_CMDLINE.
    DescriptionPtr d = Task.ParseDescription(String.join("\n",
        "DisplayName=Web", "Directory=/srv", "StartCmd=run %VALUE%", "EndCmd=halt", "ShutdownMode=CMDLINE",
        "ShutdownDelaySeconds=3", "Instances=2", "BaseValue=10", "SpawnCmd=wrap", "SpawnLogDir=/var/log",
        "Reconfigure=conf", "RunUnrestricted=true", "Environment=A=1;B=2", "CleanChildProcesses=*"));
    assertEquals("Web", d.GetDisplayName());
    assertEquals("/srv", d.GetDirectory());
    assertEquals("run %VALUE%", d.GetStartCmd());
    assertEquals("halt", d.GetEndCmd());
    assertEquals(ShutdownMode.SHUTDOWN_CMDLINE, d.GetShutdownMode());
    assertEquals(3, d.GetShutdownDelaySeconds());
    assertEquals(2, d.GetInstances());
    assertEquals(10, d.GetBaseValue());
    assertEquals("wrap", d.GetSpawnCmd());
    assertEquals("/var/log", d.GetSpawnLogDir());
    assertEquals("conf", d.GetReconfigure());
    assertTrue(d.GetRunUnrestricted());
    assertEquals("A=1;B=2", d.GetEnvironment());
    assertEquals("*", d.GetCleanChildProcesses());
    // __deref__ reaches the same fields as the pointer's own getters.
    assertEquals("Web", d.__deref__().GetDisplayName());
  }

  @Test
  public void parseSeveralWithHeadersCommentsAndDefaults() {
    // Lines starting with # or ; and blank lines are skipped, each header supplies DisplayName,
    // and spaces around key and value are trimmed, as the second StartCmd shows.
    Descriptions all = Task.ParseDescriptions("# comment\n; comment\n\n[First]\nStartCmd=a\n[Second]\n  StartCmd = b  \n");
    assertEquals(2, all.size());
    assertEquals("First", all.get(0).GetDisplayName());
    DescriptionPtr second = all.get(1);
    assertEquals("Second", second.GetDisplayName());
    assertEquals("b", second.GetStartCmd());
    // Omitted keys fall back to one instance, base value 0, kill mode, no delay, restricted
    // running and empty strings.
    assertEquals(1, second.GetInstances());
    assertEquals(0, second.GetBaseValue());
    assertEquals(ShutdownMode.SHUTDOWN_KILL, second.GetShutdownMode());
    assertEquals(0, second.GetShutdownDelaySeconds());
    assertFalse(second.GetRunUnrestricted());
    assertEquals("", second.GetEndCmd());
    // Empty text gives an empty list rather than an error.
    assertTrue(Task.ParseDescriptions("").isEmpty());
  }

  @Test
  public void loadDescriptionsFromFile() throws IOException {
    Path file = tmp.getRoot().toPath().resolve("processes.ini");
    Files.writeString(file, "[Worker]\nStartCmd=work\nInstances=4\n");
    Descriptions all = Task.LoadDescriptions(file.toString());
    assertEquals(1, all.size());
    assertEquals(4, all.get(0).GetInstances());
  }

  @Test(expected = ReportableError.class)
  public void loadingMissingFileIsReportableError() {
    // A missing file surfaces as ReportableError, not InvalidDescription.
    Task.LoadDescriptions(tmp.getRoot() + "/missing.ini");
  }

  @Test
  public void malformedLinesNameTheLine() {
    String head = "[A]\nStartCmd=x\n";
    assertInvalid(head + "no equals sign", "line 3");
    // Unknown keys, non-numeric numbers, unknown modes and a boolean written as yes each fail with
    // the key or value in the message.
    assertInvalid(head + "Colour=red", "Colour");
    assertInvalid(head + "Instances=two", "Instances");
    assertInvalid(head + "ShutdownMode=GENTLY", "GENTLY");
    assertInvalid(head + "RunUnrestricted=yes", "RunUnrestricted");
  }

  @Test
  public void assertValidRulesNameTheProblem() {
    // Checks made after parsing: a name and a StartCmd are needed, Instances=0 and a negative
    // delay are rejected, CMDLINE mode needs an EndCmd, and ParseDescription takes exactly one
    // description.
    assertInvalid("StartCmd=x", "DisplayName");
    assertInvalid("[A]\nDirectory=/", "StartCmd");
    assertInvalid("[A]\nStartCmd=x\nInstances=0", "Instances");
    assertInvalid("[A]\nStartCmd=x\nShutdownDelaySeconds=-1", "ShutdownDelaySeconds");
    assertInvalid("[A]\nStartCmd=x\nShutdownMode=CMDLINE", "EndCmd");
    assertInvalid("[A]\nStartCmd=x\n[B]\nStartCmd=y", "found 2");
  }

  @Test(expected = IndexOutOfBoundsException.class)
  public void listIndexOutOfRange() {
    // The list checks its index, so asking for the second entry of a one-entry list throws.
    Task.ParseDescriptions("[A]\nStartCmd=x").get(1);
  }

  @Test
  public void descriptionOnAnotherParamsReadsItsFields() {
    DescriptionPtr source = Task.ParseDescription("[Source]\nStartCmd=x\nBaseValue=5");
    // A Description built on another pointer's params reads the same values; a fresh one reads
    // empty fields until setParams points it at existing params.
    assertEquals("Source", new Description(source.getParams()).GetDisplayName());
    Description other = new Description();
    assertEquals("", other.GetDisplayName());
    other.setParams(source.getParams());
    assertEquals(5, other.GetBaseValue());
  }

  /**
   * Passes only when parsing throws InvalidDescription and its message contains the given text; on
   * failure the message is shown.
   */
  private static void assertInvalid(String text, String named) {
    try {
      Task.ParseDescription(text);
      fail("no InvalidDescription for " + text);
    } catch (InvalidDescription e) {
      assertTrue(e.getMessage(), e.getMessage().contains(named));
    }
  }
}

/*
 * Checks how a login string is split into a user name and a job id at a hash sign.
 */
package ch.selsalia.pegasus.lib.login;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class PegasusLoginParserTest {

  @Test
  void splitsUserAndSessionAtTheLastHash() {
    // Only the last hash splits, so "a#b#c" keeps "a#b" as the user name.
    PegasusLogin login = PegasusLoginParser.parse("a#b#c");
    assertEquals("a#b", login.getUsername());
    assertEquals("c", login.getJobId());
  }

  @Test
  void plainUserNameHasNoSession() {
    PegasusLogin login = PegasusLoginParser.parse("admin");
    assertEquals("admin", login.getUsername());
    // Without any hash the job id stays null.
    assertNull(login.getJobId());
  }
}

package ch.selsalia.pegasus.lib.login;

/**
 * Parses the Pegasus specific login string. The Pegasus specific login string is an optional extension of a standard
 * username.
 *
 * username (standard)
 * or
 * username#sessionID (pegasus specific)
 */
public class PegasusLoginParser {

  public static PegasusLogin parse(String login) {
    // lastIndexOf splits at the final '#', so for "a#b#c" the user is "a#b" and the job id is "c";
    // a trailing '#' gives an empty job id.
    int index = login.lastIndexOf('#');

    String user;
    String jobId;

    if (index == -1) {
      user = login;
      jobId = null;
    } else {
      user = login.substring(0, index);
      jobId = login.substring(index + 1);
    }

    return new PegasusLogin(user, jobId);
  }
}

package ch.selsalia.pegasus.lib.login;

/**
 * A parsed Pegasus login: the user name and the optional job (session) id after the '#'.
 */
public class PegasusLogin {

  private final String username;
  private final String jobId;

  public PegasusLogin(String username, String jobId) {
    this.username = username;
    this.jobId = jobId;
  }

  public String getUsername() {
    return username;
  }

  public String getJobId() {
    return jobId;
  }
}

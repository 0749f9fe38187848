/*
 * Adds an account lockout to the database login module. login() strips any '#' suffix from the
 * entered name and checks the stored hash itself. When the global settings row enables limiting,
 * it also keeps a per-user failure counter in the database and reads it halved, since one failed
 * attempt can raise it twice. Each private helper looks up the data source named by the inherited
 * dsJndiName through the InitialContext that login() creates, runs one statement on its own
 * connection, and on a lookup or SQL error logs and returns a fallback. login() must run before
 * any helper, because it sets context and developmentMode.
 */
package ch.selsalia.pegasus.lib.login;

import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.security.auth.login.FailedLoginException;
import javax.security.auth.login.LoginException;
import javax.sql.DataSource;

import org.jboss.logging.Logger;
import org.jboss.security.auth.spi.DatabaseServerLoginModule;

/**
 * The custom login module customizes the DatabaseServerLoginModule in order to limit the number of login attempts of an
 * individual user. An email is sent to the user when the account is locked. No email is sent when attempts are made to
 * the account while it is locked.
 * <p>
 * Note that when limiting the number of failed login attempts, the invalid login attempt counter is treated as being
 * incremented twice on each invalid attempt, hence the stored counter is divided by 2 before it is compared.
 */
public class PegasusLoginModule extends DatabaseServerLoginModule {

  /**
   * JNDI name whose bound value, when it equals "development", turns off the attempt limit for
   * this module instance.
   */
  private static final String MODE = "java:global/catit/mode";
  private static final String MAIL_SESSION_JNDINAME = "java:/mail/Default";
  /**
   * Charset for the lock mail subject only; the body is set separately as text/html.
   */
  private static final String MAIL_ENCODING = "UTF-8";

  private static Logger logger = Logger.getLogger("ch.selsalia.pegasus.lib.login.PegasusLoginModule");

  /**
   * Created anew at the start of each login(); limitLoginAttempts, the counter and lookup helpers,
   * and sendMail all resolve their resources through it.
   */
  private InitialContext context;

  /**
   * Only ever set to true, and only by a successful mode lookup; while true, limitLoginAttempts
   * returns false without touching the database.
   */
  private boolean developmentMode;

  @Override
  public boolean login() throws LoginException {
    try {
      context = new InitialContext();
    } catch (NamingException e) {
      logger.error("Unexpected error", e);
    }


    try {
      // A missing binding is logged at info level and leaves the flag unchanged, so limiting then
      // depends on the database setting.
      final Object modeLookup = context.lookup(MODE);

      if ("development".equals(modeLookup)) {
        developmentMode = true;
      }
    } catch (NamingException e) {
      logger.info("java:global/catit/mode not set in standalone.xml", e);
    }

    // The parser splits at the last '#', so "user#s1" yields "user" and "a#b#c" yields "a#b"; a
    // name without '#' is kept whole.
    final String userName = PegasusLoginParser.parse(super.getUsernameAndPassword()[0]).getUsername();
    final String usersPassword = super.getUsernameAndPassword()[1];

    if (limitLoginAttempts()) {
      final int maxAllowedLoginAttempts = getMaxAllowedLoginAttempts();
      // Intentionally uses the incorrect login counter divided by 2, as {@link #validatePassword}
      // is called twice on each invalid login attempt.
      final int invalidLoginCount = getInvalidLoginCount(userName) / 2;

      // Example with a limit of 3: a stored counter of 6 gives 6/2 = 3, so the account is treated
      // as locked. When the user row is missing or the query fails, the count is Integer.MAX_VALUE
      // / 2, which always reaches the limit. A limit of 0, returned when the setting is missing or
      // unreadable, makes every attempt locked.
      if (invalidLoginCount >= maxAllowedLoginAttempts) {
        logger.info("Locked user tries to login. Number of failed login attempts: " + invalidLoginCount);

        // The counter still grows while locked, but no further mail goes out, because mail is sent
        // only when the halved count exactly equals the limit.
        incrementInvalidLoginCounter(userName);
        super.loginOk = false;
        throw new FailedLoginException("Account Locked");
      }
    }

    // This first checks the hash read from the database; on a mismatch, validatePassword may
    // itself increment the counter of the current identity.
    if (validatePassword(usersPassword, getHashedPassword(userName))) {
      if (limitLoginAttempts()) {
        // The counter is cleared as soon as the hash matches, before and regardless of the
        // superclass login result below.
        resetInvalidLoginCounter(userName);
      }

      // The superclass then performs its own login steps, and its result decides success.
      if (super.login()) {
        if (!"monitor".equals(userName)) {
          logger.info("User logged in");
        }
        return true;
      } else {
        logger.info("Failed login attempt");
        return false;
      }
    } else {
      if (limitLoginAttempts()) {
        // Example with a limit of 3, stored counter 4: this increment, plus the one from
        // validatePassword, brings it to 6; 6/2 = 3 equals the limit, so the mail is sent and the
        // attempt fails as locked.
        incrementInvalidLoginCounter(userName);

        // Intentionally uses the incorrect login counter divided by 2, as {@link #validatePassword}
        // is called twice on each invalid login attempt.
        final int invalidLoginCount = getInvalidLoginCount(userName) / 2;

        // Equality rather than >= limits the mail to the attempt that first reaches the limit;
        // later attempts are stopped earlier, at the locked check.
        if (invalidLoginCount == getMaxAllowedLoginAttempts()) {
          sendMail(userName);

          logger.info("User account locked. Number of failed login attempts: " + invalidLoginCount);

          // Intentionally redundant as login attempts are counted twice
          incrementInvalidLoginCounter(userName);

          super.loginOk = false;
          throw new FailedLoginException("Account Locked");
        } else {
          logger.info("Failed login attempt number: " + invalidLoginCount);
        }
      } else {
        logger.info("Failed login attempt.");
      }
    }

    // Ordinary failures return false instead of throwing, leaving loginOk false for the later
    // commit.
    super.loginOk = false;

    return false;
  }

  /**
   * Returns only the part before the last '#' of the identity name, so "user#s1" becomes "user".
   */
  protected String getUsername() {
    String username = null;

    if (getIdentity() != null) {
      username = getIdentity().getName();
    }
    return PegasusLoginParser.parse(username).getUsername();
  }

  /**
   *
   * Validates the entered password against the stored hash. If that fails, the invalid login counter of the current
   * identity is incremented and the password is rejected.
   *
   * @param inputPassword    the password entered by the user
   * @param expectedPassword the hashed password retrieved from the database
   */
  @Override
  protected boolean validatePassword(String inputPassword, String expectedPassword) {
    try {
      // Only a true result returns early; a false result or either exception falls through to the
      // counter update and the rejection.
      if (SafePasswordHash.validatePassword(inputPassword, expectedPassword)) {
        return true;
      }
    } catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
    } catch (InvalidKeySpecException e) {
      e.printStackTrace();
    }

    // Uses the identity name exactly as stored, without '#' parsing, and skips counting when no
    // identity is set.
    if (getIdentity() != null) {
      final String username = getIdentity().getName();
      incrementInvalidLoginCounter(username);
    }

    return false;
  }

  /**
   * Returns true only outside development mode when the first globalsettings row holds true; no
   * row or any lookup or SQL error yields false.
   */
  private boolean limitLoginAttempts() {
    if (developmentMode) {
      return false;
    }

    Connection con = null;

    try {
      final DataSource ds = (DataSource) context.lookup(dsJndiName);
      con = ds.getConnection();

      final PreparedStatement ps = con.prepareStatement("select limitloginattempts from globalsettings");
      try (ResultSet rs = ps.executeQuery()) {
        if (rs.next()) {
          return rs.getBoolean(1);
        } else {
          return false;
        }
      } finally {
        ps.close();
      }

    } catch (final NamingException e) {
      logger.error("Unexpected error. Limit Login Attempts Deactivated", e);
    } catch (final SQLException e) {
      logger.error("Query failed. Limit Login Attempts Deactivated", e);
    } finally {
      try {
        if (con != null) {
          con.close();
        }
      } catch (final Throwable e) {
        logger.error("Error closing connection", e);
      }
    }

    return false;
  }

  /**
   * Reads the limit from the first globalsettings row; no row or an error gives 0.
   */
  private int getMaxAllowedLoginAttempts() {
    Connection con = null;

    try {
      final DataSource ds = (DataSource) context.lookup(dsJndiName);
      con = ds.getConnection();

      final PreparedStatement ps = con.prepareStatement("select maxloginattempts from globalsettings");
      try (ResultSet rs = ps.executeQuery()) {
        if (rs.next()) {
          return rs.getInt(1);
        } else {
          return 0;
        }
      } finally {
        ps.close();
      }
    } catch (NamingException e) {
      logger.error("Unexpected error", e);
    } catch (SQLException e) {
      logger.error("Query failed", e);
    } finally {
      try {
        if (con != null) {
          con.close();
        }
      } catch (final Throwable e) {
        logger.error("Error closing connection", e);
      }
    }

    return 0;
  }

  /**
   * Returns the raw, unhalved counter; callers divide by 2.
   */
  private int getInvalidLoginCount(String username) {
    Connection con = null;

    try {
      final DataSource ds = (DataSource) context.lookup(dsJndiName);
      con = ds.getConnection();

      final PreparedStatement ps = con.prepareStatement(
              "select counterincorrectlogins from pegasususer where username=?");
      try {
        ps.setString(1, username);
        try (ResultSet rs = ps.executeQuery()) {
          if (rs.next()) {
            return rs.getInt(1);
          } else {
            // An unknown user is reported with the maximum int, so the halved value still exceeds
            // any realistic limit and login() treats the account as locked.
            return Integer.MAX_VALUE;
          }
        }
      } finally {
        ps.close();
      }
    } catch (final NamingException e) {
      logger.error("Unexpected error", e);
    } catch (final SQLException e) {
      logger.error("Query failed", e);
    } finally {
      try {
        if (con != null) {
          con.close();
        }
      } catch (final Throwable e) {
        logger.error("Error closing connection", e);
      }
    }

    return Integer.MAX_VALUE;
  }


  private void incrementInvalidLoginCounter(String username) {
    Connection con = null;

    try {
      final DataSource ds = (DataSource) context.lookup(dsJndiName);
      con = ds.getConnection();

      // The increment happens inside the UPDATE statement, so it does not depend on a value read
      // earlier; a name matching no row changes nothing.
      final PreparedStatement ps = con.prepareStatement(
              "UPDATE pegasususer set counterincorrectlogins = counterincorrectlogins + 1 where username=?");
      try {
        ps.setString(1, username);
        ps.executeUpdate();
      } finally {
        ps.close();
      }
    } catch (NamingException e) {
      logger.error("Unexpected error", e);
    } catch (SQLException e) {
      logger.error("Query failed", e);
    } finally {
      try {
        if (con != null) {
          con.close();
        }
      } catch (final Throwable e) {
        logger.error("Error closing connection", e);
      }
    }
  }

  private void resetInvalidLoginCounter(String username) {
    Connection con = null;

    try {
      final DataSource ds = (DataSource) context.lookup(dsJndiName);
      con = ds.getConnection();

      // Sets the counter back to 0 for the given name; a name matching no row changes nothing.
      final PreparedStatement ps = con.prepareStatement(
              "UPDATE pegasususer set counterincorrectlogins = 0 where username=?");
      try {
        ps.setString(1, username);
        ps.executeUpdate();
      } finally {
        ps.close();
      }
    } catch (final NamingException e) {
      logger.error("Unexpected error", e);
    } catch (final SQLException e) {
      logger.error("Query failed", e);
    } finally {
      try {
        if (con != null) {
          con.close();
        }
      } catch (final Throwable e) {
        logger.error("Error closing connection", e);
      }
    }
  }

  /**
   * Returns "" when the user has no row or the query fails, and whatever getString returns for a
   * stored null.
   */
  private String getHashedPassword(String username) {
    String password = "";
    Connection con = null;

    try {
      final DataSource ds = (DataSource) context.lookup(dsJndiName);
      con = ds.getConnection();

      final PreparedStatement ps = con.prepareStatement("select password from pegasususer where username=?");
      try {
        ps.setString(1, username);
        try (ResultSet rs = ps.executeQuery()) {
          if (rs.next()) {
            password = rs.getString(1);
          }
        }
      } finally {
        ps.close();
      }
    } catch (final NamingException e) {
      logger.error("Unexpected error", e);
    } catch (final SQLException e) {
      logger.error("Query failed", e);
    } finally {
      try {
        if (con != null) {
          con.close();
        }
      } catch (final Throwable e) {
        logger.error("Error closing connection", e);
      }
    }

    return password;
  }

  private String getUsersEmail(String username) {
    String email = "";

    Connection con = null;

    try {
      final DataSource ds = (DataSource) context.lookup(dsJndiName);
      con = ds.getConnection();

      // The mail address comes from the contact row linked to the user by contact_id; no match
      // leaves "".
      final PreparedStatement ps = con.prepareStatement("SELECT mail FROM contact INNER JOIN pegasususer ON " +
              "(contact.id = pegasususer.contact_id) where pegasususer.username=?");
      try {
        ps.setString(1, username);
        try (ResultSet rs = ps.executeQuery()) {
          if (rs.next()) {
            email = rs.getString(1);
          }
        }
      } finally {
        ps.close();
      }
    } catch (final NamingException e) {
      logger.error("Unexpected error", e);
    } catch (final SQLException e) {
      logger.error("Query failed", e);
    } finally {
      try {
        if (con != null) {
          con.close();
        }
      } catch (final Throwable e) {
        logger.error("Error closing connection", e);
      }
    }

    return email;
  }

  private void sendMail(String userName) {
    // Called only from login(), on the attempt that first reaches the limit.
    final String usersEmail = getUsersEmail(userName);

    try {
      final Session session = (Session) context.lookup(MAIL_SESSION_JNDINAME);

      final MimeMessage message = new MimeMessage(session);

      // Guards against a null mail column so that the address is built from "" instead.
      final String to = usersEmail != null ? usersEmail : "";
      final InternetAddress[] to2 = { new InternetAddress(to) };
      final InternetAddress[] bcc2 = { new InternetAddress("support@vendor.example", "CATIT") };

      // The sender address is the mail.from property of the container mail session.
      message.setFrom(new InternetAddress(session.getProperty("mail.from"), "support@vendor.example"));
      message.setSubject("CATIT account has been locked", MAIL_ENCODING);
      message.setRecipients(Message.RecipientType.TO, to2);
      message.setRecipients(Message.RecipientType.BCC, bcc2);
      String txt = "Your CATIT account has temporarily been locked due to failed login attempts.<br>";
      txt += "<br>";
      txt += "Please contact support@vendor.example to unlock your account";
      // The body uses <br> tags, so it is sent as HTML.
      message.setContent(txt, "text/html");

      // Passing all recipients sends the message to both the TO and the BCC address.
      Transport.send(message, message.getAllRecipients());

      logger.info("Account locked mail sent");
    } catch (final Exception e) {
      logger.error("Error sending account locked mail", e);
    }
  }


}

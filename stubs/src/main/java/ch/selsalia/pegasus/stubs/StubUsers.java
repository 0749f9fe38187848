package ch.selsalia.pegasus.stubs;

import ch.selsalia.pegasus.lib.login.SafePasswordHash;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PasswordSecurityLevelComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.DateUtil;

import java.lang.reflect.Method;
import java.security.GeneralSecurityException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import org.joda.time.DateTime;

/**
 * Stand-in for the application server's user accounts: the rows of its login database that
 * PegasusLoginModule reads (pegasususer, contact), one under the id of each stored user that can
 * log in, and the UserService calls that carry a user's name or password. A new or copied user
 * gets its row with the password the client sends (a user role none: it logs in as no one), a
 * renamed user's row takes the new name, and a password is changed, reset or set for the
 * administrator (the seed user) with the hash the login module checks.
 */
final class StubUsers {

    private final StubServer server;

    /** The seed user's id: the server's administrator account (updateAdminPassword). */
    private Long administratorId;

    StubUsers(StubServer server) {
        this.server = server;
    }

    /**
     * The login row of the seeded user, the administrator account, with its password.
     */
    void seed(UserLight user, String password) throws SQLException {
        addLogin(user);
        setPassword(user.getId(), password, null);
        this.administratorId = user.getId();
    }

    /**
     * Whether the UserService call is one that reaches the login rows.
     */
    static boolean handles(String name, ADTO dto) {
        switch (name) {
        case "create":
        case "copyUser":
            return dto != null;
        case "update":
            return dto instanceof UserLight;
        case "isUsernameAssigned":
        case "changePassword":
        case "resetPassword":
        case "updateAdminPassword":
            return true;
        default:
            return false;
        }
    }

    /**
     * The call on the login rows: a new or copied user gets its row; a renamed user's row takes
     * its new name (the caller then stores the user); a password is changed where the old one is
     * right (the user's own, or, where another user's is changed, the changing user's own: "Your
     * password"), reset to a new one that is mailed to the user and expired (the next login asks
     * for another), and the administrator's changed where its old one is right. A name that
     * another row holds is refused.
     */
    Object call(Method method, Object[] arguments, ADTO dto) throws Throwable {
        String name = method.getName();
        try {
            switch (name) {
            case "create":
                if (loginId(((UserLight) dto).getUserName()) != null) {
                    throw ServiceHandler.declaredException(method, "User name already assigned", null);
                }
                server.stamp(dto);
                server.save(dto);
                if (!Boolean.TRUE.equals(((UserLight) dto).getIsUserRole())) {
                    addLogin((UserLight) dto);
                    setPassword(dto.getId(), (String) arguments[1], passwordValidUntil());
                }
                return dto;
            case "copyUser":
                if (loginId((String) arguments[1]) != null) {
                    throw ServiceHandler.declaredException(method, "User name already assigned", null);
                }
                UserLight copy = (UserLight) server.getHandler().copiedUser(dto, (String) arguments[1]);
                if (copy != null) {
                    addLogin(copy);
                    setPassword(copy.getId(), (String) arguments[2], passwordValidUntil());
                }
                return copy;
            case "update":
                rename((UserLight) dto);
                return dto;
            case "isUsernameAssigned":
                return loginId((String) arguments[0]) != null;
            case "changePassword":
                Long self = server.getLoggedInUserId();
                if (!passwordMatches(self != null ? self : dto.getId(), (String) arguments[1])) {
                    throw ServiceHandler.declaredException(method, "Wrong password", null);
                }
                setPassword(dto.getId(), (String) arguments[2], passwordValidUntil());
                return null;
            case "resetPassword":
                String mail = mail(dto.getId());
                if (mail == null || mail.isBlank()) {
                    throw ServiceHandler.declaredException(method, "The user has no mail address for a new password", null);
                }
                String password = UUID.randomUUID().toString().substring(0, 12);
                setPassword(dto.getId(), password, new Date());
                send(mail, "CATIT password reset", "Your new CATIT password: " + password + "\nPlease choose a new one when you log in.");
                return null;
            default: // updateAdminPassword
                if (!passwordMatches(administratorId, (String) arguments[0])) {
                    throw ServiceHandler.declaredException(method, "Wrong password", null);
                }
                setPassword(administratorId, (String) arguments[1], passwordValidUntil());
                return null;
            }
        } catch (SQLException e) {
            // the login rows' user names are unique
            throw ServiceHandler.declaredException(method, e.getSQLState() != null && e.getSQLState().startsWith("23")
                    ? "User name already assigned" : "Login database: " + e.getMessage(), e);
        } catch (MessagingException e) {
            throw ServiceHandler.declaredException(method, "The new password could not be mailed: " + e.getMessage(), e);
        }
    }

    /**
     * The id of the login row that holds the user name (the stored user's), or null.
     */
    Long loginId(String userName) throws SQLException {
        try (Connection con = server.getDataSource().getConnection();
                PreparedStatement ps = con.prepareStatement("select id from pegasususer where username=?")) {
            ps.setString(1, userName);
            try (ResultSet rs = ps.executeQuery()) {
                return rs.next() ? rs.getLong(1) : null;
            }
        }
    }

    /**
     * Adds the login row of a stored user under its id, as the server does for a new account: its
     * name and its contact's mail (its password comes with setPassword).
     */
    private void addLogin(UserLight user) throws SQLException {
        try (Connection con = server.getDataSource().getConnection()) {
            try (PreparedStatement ps = con.prepareStatement(
                    "insert into pegasususer (id, username, counterincorrectlogins, contact_id) values (?, ?, 0, ?)")) {
                ps.setLong(1, user.getId());
                ps.setString(2, user.getUserName());
                ps.setLong(3, user.getId());
                ps.executeUpdate();
            }
            try (PreparedStatement ps = con.prepareStatement("insert into contact (id, mail) values (?, ?)")) {
                ps.setLong(1, user.getId());
                ps.setString(2, user.getContact() != null ? user.getContact().getEmail() : null);
                ps.executeUpdate();
            }
        }
    }

    /**
     * Brings the user's name and mail to its login row.
     */
    private void rename(UserLight user) throws SQLException {
        try (Connection con = server.getDataSource().getConnection()) {
            try (PreparedStatement ps = con.prepareStatement("update pegasususer set username=? where id=?")) {
                ps.setString(1, user.getUserName());
                ps.setLong(2, user.getId());
                ps.executeUpdate();
            }
            try (PreparedStatement ps = con.prepareStatement("update contact set mail=? where id=?")) {
                ps.setString(1, user.getContact() != null ? user.getContact().getEmail() : null);
                ps.setLong(2, user.getId());
                ps.executeUpdate();
            }
        }
    }

    private boolean passwordMatches(Long userId, String password) throws SQLException {
        try (Connection con = server.getDataSource().getConnection();
                PreparedStatement ps = con.prepareStatement("select password from pegasususer where id=?")) {
            ps.setLong(1, userId);
            try (ResultSet rs = ps.executeQuery()) {
                return rs.next() && rs.getString(1) != null && password != null && SafePasswordHash.validatePassword(password, rs.getString(1));
            }
        } catch (GeneralSecurityException e) {
            throw new SQLException("Password could not be checked", e);
        }
    }

    /**
     * Stores the hash of the password (the project's own, which the login module checks) in the
     * user's login row, and its expiry, where one is given, in the stored user.
     */
    private void setPassword(Long userId, String password, Date expiry) throws SQLException {
        try (Connection con = server.getDataSource().getConnection();
                PreparedStatement ps = con.prepareStatement("update pegasususer set password=? where id=?")) {
            ps.setString(1, SafePasswordHash.createHash(password));
            ps.setLong(2, userId);
            ps.executeUpdate();
        } catch (GeneralSecurityException e) {
            throw new SQLException("Password could not be hashed", e);
        }
        Object user = server.find(userId);
        if (user instanceof UserComplete && expiry != null) {
            ((UserComplete) user).setPasswordExpiryDate(new java.sql.Date(expiry.getTime()));
        }
    }

    /**
     * Until when a password set now is valid: for the period of the system settings' password
     * security level, without one for good (the project's "no end" date).
     */
    private Date passwordValidUntil() {
        List<Object> settings = server.findAll(SystemSettingsComplete.class);
        PasswordSecurityLevelComplete level = settings.isEmpty() ? null
                : ((SystemSettingsComplete) settings.get(settings.size() - 1)).getSecurityLevel();
        return level != null && level.getDateDuration() != null ? DateUtil.addPeriod(new DateTime(), level.getDateDuration()).toDate()
                : DateUtil.getSQLInfinityDate();
    }

    private String mail(Long userId) throws SQLException {
        try (Connection con = server.getDataSource().getConnection();
                PreparedStatement ps = con.prepareStatement("select mail from contact where id=?")) {
            ps.setLong(1, userId);
            try (ResultSet rs = ps.executeQuery()) {
                return rs.next() ? rs.getString(1) : null;
            }
        }
    }

    private void send(String to, String subject, String text) throws MessagingException {
        Session session = server.getMailSession();
        MimeMessage message = new MimeMessage(session);
        message.setFrom(new InternetAddress(session.getProperty("mail.from")));
        message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(to));
        message.setSubject(subject, "UTF-8");
        message.setText(text, "UTF-8");
        Transport.send(message);
    }
}

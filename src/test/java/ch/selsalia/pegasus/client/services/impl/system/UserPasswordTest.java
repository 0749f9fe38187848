/*
 * Creates users through the client's UserServiceManager and checks which passwords log them in
 * after creation, a password change, a reset and a rename. Each test creates its own user under a
 * unique name, so the tests do not depend on each other's order. authenticateUser makes the user
 * who logs in the current user, so the class ends by logging the seed user in again for the other
 * test classes. A refused login shows up as an InfoBox with a null user, not as an exception.
 */
package ch.selsalia.pegasus.client.services.impl.system;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.selsalia.pegasus.client.gui.modules.shared.ScreenJobs;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.InfoBox;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ContactComplete;
import ch.selsalia.pegasus.stubs.StubMailTransport;

import java.util.List;

import javax.mail.Message;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Users made through the client's UserServiceManager log in, through the stand-in's JAAS login
 * (PegasusLoginModule), with the password they were given and no other.
 */
class UserPasswordTest {

    private static UserServiceManager manager;

    @BeforeAll
    static void standIn() {
        // Set up before the registry is asked for the manager.
        ScreenJobs.standIn();
        manager = ServiceManagerRegistry.getService(UserServiceManager.class);
    }

    /** The other tests work as the seed user. */
    @AfterAll
    static void seedUserAgain() throws Exception {
        assertNotNull(manager.authenticateUser("pegasus", "pegasus").getUser());
    }

    /**
     * Saves a new user with an empty contact under the given password and returns the server's
     * copy, which carries the id.
     */
    private static UserComplete created(String userName, String password) throws Exception {
        UserComplete user = new UserComplete();
        user.setUserName(userName);
        user.setContact(new ContactComplete());
        return manager.create(user, password).getValue();
    }

    @Test
    void createdUserLogsInWithItsPasswordAndNoOther() throws Exception {
        UserComplete user = created("jtester", "Secret42");
        // The wrong password gives an InfoBox without a user and with the error text.
        InfoBox refused = manager.authenticateUser("jtester", "Secret24");
        assertNull(refused.getUser());
        assertEquals("Invalid username or password.", refused.getErrorText());
        // the current user is the one who logged in
        assertEquals(user.getId(), manager.authenticateUser("jtester", "Secret42").getUser().getId());
    }

    @Test
    void changedPasswordIsTheOneTheNextLoginTakes() throws Exception {
        UserComplete user = created("jchanger", "Secret42");
        assertNotNull(manager.authenticateUser("jchanger", "Secret42").getUser());
        // A change that gives the wrong old password throws ClientServerCallException; the old
        // password still works afterwards, since the next call changes it with that password.
        assertThrows(ClientServerCallException.class, () -> manager.changePassword(user, "Secret24", "Better43"));
        manager.changePassword(user, "Secret42", "Better43");
        // After the change only the new password logs in.
        assertNull(manager.authenticateUser("jchanger", "Secret42").getUser());
        assertEquals("jchanger", manager.authenticateUser("jchanger", "Better43").getUser().getUserName());
    }

    @Test
    void resetPasswordIsMailedAndAskedToBeChanged() throws Exception {
        UserComplete user = created("jreset", "Secret42");
        user.getContact().setEmail("jreset@localhost");
        // The reset mail needs an address, so the user is updated with one first.
        manager.update(user);
        // Counts the mails already sent, so that mails from other tests do not change the check.
        int mails = StubMailTransport.getSentMessages().size();
        manager.resetPassword(user);
        List<Message> sent = StubMailTransport.getSentMessages();
        // The reset sends exactly one more mail.
        assertEquals(mails + 1, sent.size());
        String text = (String) sent.get(sent.size() - 1).getContent();
        // Takes the text between the first ": " and the first line break as the new password, so
        // it relies on the password being the rest of the line after the first ": ".
        String password = text.substring(text.indexOf(": ") + 2, text.indexOf('\n'));
        // The reset replaced the password, so the old one is refused.
        assertNull(manager.authenticateUser("jreset", "Secret42").getUser());
        UserComplete in = manager.authenticateUser("jreset", password).getUser();
        // expired: the login asks for a new one
        assertTrue(in.getPasswordExpiryDate().getTime() < System.currentTimeMillis());
    }

    @Test
    void renamedUserLogsInUnderItsNewName() throws Exception {
        UserComplete user = created("jrenamed", "Secret42");
        user.setUserName("jrenamed2");
        // Saving the new name makes the old name fail and the new one work, with the same
        // password.
        manager.update(user);
        assertNull(manager.authenticateUser("jrenamed", "Secret42").getUser());
        assertNotNull(manager.authenticateUser("jrenamed2", "Secret42").getUser());
    }
}

package ch.selsalia.pegasus.client.services.impl.system;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import ch.selsalia.pegasus.client.ejb.EjbContextFactory;
import ch.selsalia.pegasus.client.ejb.StandInSettings;
import ch.selsalia.pegasus.client.util.InfoBox;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;
import ch.selsalia.pegasus.server.core.services.system.SessionService;
import ch.selsalia.pegasus.server.core.services.system.UserService;
import ch.selsalia.pegasus.stubs.StubMailTransport;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * Login of the seed user (admin/admin) against the stand-in, which checks it with
 * PegasusLoginModule; the lock runs last, as it bars the account.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class LoginTest {

    private static UserService users;

    private static String sessionID;

    @BeforeAll
    static void connect() throws Exception {
        StandInSettings.apply();
        EjbContextFactory.getInstance().initEjbContext("admin", "admin");
        sessionID = EjbContextFactory.getInstance().getService(SessionService.class).requestSessionID();
        users = EjbContextFactory.getInstance().getService(UserService.class);
    }

    @Test
    @Order(1)
    void rightPasswordLetsIn() throws Exception {
        users.loginWithUserPassword("admin", "admin", sessionID);
        assertEquals("admin", users.getLoggedInUser().getValue().getUserName());
        assertFalse(users.getLoggedInUser().getValue().getModules().isEmpty());
    }

    @Test
    @Order(2)
    void wrongPasswordIsRefused() throws Exception {
        assertThrows(ServiceException.class, () -> users.loginWithUserPassword("admin", "wrong", sessionID));
        InfoBox box = new UserServiceManagerImpl().authenticateUser("admin", "wrong");
        assertNull(box.getUser());
        assertEquals("Invalid username or password.", box.getErrorText());
        users.loginWithUserPassword("admin", "admin", sessionID);
    }

    @Test
    @Order(3)
    void repeatedWrongPasswordsLockTheAccount() {
        // maxloginattempts is 3 in the seed; the module locks on the attempt that reaches it.
        for (int i = 0; i < 3; i++) {
            assertThrows(ServiceException.class, () -> users.loginWithUserPassword("admin", "wrong", sessionID));
        }
        assertThrows(ServiceException.class, () -> users.loginWithUserPassword("admin", "admin", sessionID));
        assertFalse(StubMailTransport.getSentMessages().isEmpty());
    }
}

/*
 * Logs in against the server from the client side: connect opens a context with the seed
 * credentials and keeps a session id and the UserService in static fields. The three tests share
 * that state and run in the order 1, 2, 3 set by their Order annotations. Test 2 ends by logging
 * the seed user in again, so test 3 starts from a valid login. Test 3 creates a separate user and
 * locks that account with repeated wrong passwords, so the seed account is never locked.
 */
package ch.selsalia.pegasus.client.services.impl.system;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.selsalia.pegasus.client.ejb.EjbContextFactory;
import ch.selsalia.pegasus.client.ejb.StandInSettings;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.UserSearchAlgorithm;
import ch.selsalia.pegasus.client.util.InfoBox;
import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ContactComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderPositionComplete_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.PurchaseOrderAccess;
import ch.selsalia.pegasus.server.core.dtos.search.PegasusUserSearchConfiguration;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;
import ch.selsalia.pegasus.server.core.services.system.SessionService;
import ch.selsalia.pegasus.server.core.services.system.UserService;
import ch.selsalia.pegasus.stubs.StubMailTransport;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * Login of the seed user (pegasus/pegasus) against the stand-in, which checks it with
 * PegasusLoginModule; the lock runs on a user of its own, as it bars the account.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class LoginTest {

    private static UserService users;

    /**
     * Requested once in connect and passed to every login call below.
     */
    private static String sessionID;

    @BeforeAll
    static void connect() throws Exception {
        StandInSettings.apply();
        // The context has to exist before getService can hand out the server services used below.
        EjbContextFactory.getInstance().initEjbContext("pegasus", "pegasus");
        sessionID = EjbContextFactory.getInstance().getService(SessionService.class).requestSessionID();
        users = EjbContextFactory.getInstance().getService(UserService.class);
    }

    @Test
    @Order(1)
    void rightPasswordLetsIn() throws Exception {
        // After this login, getLoggedInUser answers for the session.
        users.loginWithUserPassword("pegasus", "pegasus", sessionID);
        UserComplete user = users.getLoggedInUser().getValue();
        assertEquals("pegasus", user.getUserName());
        // every right User Rights grants, the fields below a module's top level included
        assertTrue(new RDProvider(user, PurchaseOrderAccess.MODULE_PURCHASE).isWritable(PurchaseOrderPositionComplete_.quantity));
        // User Rights lists it
        List<UserLight> listed = SearchAlgorithmRegistry.getSearchAlgorithm(UserSearchAlgorithm.class)
                .search(new PegasusUserSearchConfiguration()).getValue().getResults();
        // Matches by id, since the search returns UserLight objects and the logged-in user is a
        // UserComplete.
        assertTrue(listed.stream().anyMatch(u -> u.getId().equals(user.getId())));
    }

    @Test
    @Order(2)
    void wrongPasswordIsRefused() throws Exception {
        // The service refuses a wrong password by throwing ServiceException.
        assertThrows(ServiceException.class, () -> users.loginWithUserPassword("pegasus", "wrong", sessionID));
        // The client manager reports the same refusal through an InfoBox with no user and an error
        // text, without throwing.
        InfoBox box = new UserServiceManagerImpl().authenticateUser("pegasus", "wrong");
        assertNull(box.getUser());
        assertEquals("Invalid username or password.", box.getErrorText());
        // Logs the seed user in again so that later calls work as a logged-in user.
        users.loginWithUserPassword("pegasus", "pegasus", sessionID);
    }

    @Test
    @Order(3)
    void repeatedWrongPasswordsLockTheAccount() throws Exception {
        UserComplete locked = new UserComplete();
        locked.setUserName("jlocked");
        locked.setContact(new ContactComplete());
        locked.getContact().setEmail("jlocked@localhost");
        users.create(locked, "Secret42");
        // maxloginattempts is 3 in the seed; the module locks on the attempt that reaches it.
        for (int i = 0; i < 3; i++) {
            // Each of the three wrong passwords is refused with ServiceException.
            assertThrows(ServiceException.class, () -> users.loginWithUserPassword("jlocked", "wrong", sessionID));
        }
        // Once the account is locked, even the password it was created with is refused.
        assertThrows(ServiceException.class, () -> users.loginWithUserPassword("jlocked", "Secret42", sessionID));
        // Checks that StubMailTransport has recorded at least one sent message by this point.
        assertFalse(StubMailTransport.getSentMessages().isEmpty());
    }
}

/*
 * Exercises the singleton EjbContextFactory: looking up services by interface, returning the same
 * instance on repeated lookups, reading the server configuration, and keeping a static active
 * session id. StandInSettings.apply runs once before all tests, so that lookups and configuration
 * read from the settings it applies.
 */
package ch.selsalia.pegasus.client.ejb;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.selsalia.pegasus.server.core.services.system.SessionService;
import ch.selsalia.pegasus.server.core.services.system.UserService;
import ch.selsalia.pegasus.server.core.services.tracking.ScanningService;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class EjbContextFactoryTest {

    @BeforeAll
    static void pointAtStandIn() {
        StandInSettings.apply();
    }

    @Test
    void looksServicesUpByInterface() throws Exception {
        EjbContextFactory factory = EjbContextFactory.getInstance();
        UserService users = factory.getService(UserService.class);
        assertNotNull(users);
        // A second lookup of the same interface must return the same instance.
        assertSame(users, factory.getService(UserService.class));
        // Only a non-null session id is required from the stateless call.
        assertNotNull(factory.getStatelessService(SessionService.class).requestSessionID());
        ScanningService scanning = factory.getStatefulService(ScanningService.class);
        // Stateful lookups of one interface must also return the same instance each time.
        assertSame(scanning, factory.getStatefulService(ScanningService.class));
    }

    @Test
    void readsServerFromSettings() throws Exception {
        EjbContextFactory factory = EjbContextFactory.getInstance();
        // getOrbConfigsAndReload reads the configurations again before the name of the first one
        // is checked.
        assertEquals("stand-in", factory.getOrbConfigsAndReload().get(0).getName());
        assertEquals("localhost", factory.getOrbConfig().getHost());
        // The settings must leave web services off.
        assertTrue(!factory.getUseWebServices());
    }

    @Test
    void keepsActiveSessionID() {
        EjbContextFactory factory = EjbContextFactory.getInstance();
        factory.setActiveSessionID("session-1");
        // The id set through the instance is read back through the static getter, so it is shared
        // by every caller.
        assertEquals("session-1", EjbContextFactory.getActiveSessionID());
        // Clearing resets the id to null, so no other test sees the session left over from this
        // one.
        factory.clearActiveSessionID();
        assertNull(EjbContextFactory.getActiveSessionID());
    }
}

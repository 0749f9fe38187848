/*
 * Checks that WagModuleDataHandler refuses to create a delivery while the restaurant settings name
 * no stowing list template, and that the refusal message says so.
 */
package ch.selsalia.pegasus.client.gui.modules.wag;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.selsalia.pegasus.client.gui.modules.shared.ScreenJobs;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightComplete;

import java.sql.Timestamp;

import org.junit.jupiter.api.Test;

class WagJobTest {

    // the stand-in with the seeded location, as after the login
    private static final Object STAND_IN = ScreenJobs.HOME;

    @Test
    void aNewDeliveryIsRefusedUntilTheRestaurantSettingsNameAStowingList() throws Exception {
        // as the screen's opening loads them: the seeded restaurant delivery settings, no stowing list
        ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getRestaurantSettingsCached();
        // The delivery carries only a scheduled departure time, nothing else.
        FlightComplete delivery = new FlightComplete();
        delivery.setStd(Timestamp.valueOf("2026-12-18 07:30:00"));
        WagModuleDataHandler handler = new WagModuleDataHandler(0, null);

        // Any Exception thrown by the handler call run through ScreenJobs passes this check. The
        // message is examined next.
        Exception refused = assertThrows(Exception.class,
                () -> ScreenJobs.run(l -> handler.createNewData(ScreenJobs.node(delivery), l, false, null)));
        // The expected text may be on the exception or on its cause, so both are joined before the
        // search. A null message or cause adds the text "null", which is harmless here.
        String message = refused.getMessage() + refused.getCause();
        assertTrue(message.contains("Stowing List Template in Master Data Settings Restaurant must be set"), message);
    }
}

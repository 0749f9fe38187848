/*
 * Checks that a processing time stored in the flight transaction generator settings shows up in
 * the insert once it opens. The time is written through the system settings service as the value
 * that DayTimeConverter.mapTime produces for the text. The expected value uses the same
 * conversion, so the test compares converted values and not strings.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import ch.selsalia.pegasus.client.converter.DayTimeConverter;
import ch.selsalia.pegasus.client.gui.modules.shared.ScreenJobs;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.FlightTransactionGeneratorSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.FlightTransactionGeneratorSettingsComplete_;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class FlightTransactionGeneratorInsertTest {

    @BeforeAll
    static void clientStarted() throws Exception {
        ScreenJobs.loggedIn();
    }

    /**
     * Settings stored with a daily processing time of 05:30 open with that time.
     */
    @Test
    void storedProcessingTimeIsShown() throws Exception {
        FlightTransactionGeneratorSettingsComplete stored = new FlightTransactionGeneratorSettingsComplete();
        stored.setClientOId(ADTO.getNextId());
        stored.setProcessingTime(DayTimeConverter.mapTime("05:30"));
        ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).updateSettings(stored);

        FlightTransactionGeneratorInsert insert = new FlightTransactionGeneratorInsert(null);
        insert.loadData();
        // Here the wait is on processingTime instead of history. Polling lasts at most 200 rounds
        // of 50 ms, about ten seconds.
        for (int i = 0; i < 200 && insert.processingTime == null; i++) {
            Thread.sleep(50);
        }
        assertNotNull(insert.processingTime, "the insert opened");

        // The settings node is checked, not the processingTime component, so this confirms the
        // loaded settings value rather than what the field displays.
        assertEquals(DayTimeConverter.mapTime("05:30"),
                insert.settings.getChildNamed(FlightTransactionGeneratorSettingsComplete_.processingTime).getValue());
    }
}

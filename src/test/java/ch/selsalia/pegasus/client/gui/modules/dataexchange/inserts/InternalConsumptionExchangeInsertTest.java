/*
 * Stores inactive settings and opens the insert. It then switches the active flag on in the
 * insert's settings node, runs the insert's save task, and reads the settings back from the store
 * service. The insert loads asynchronously, so the test polls its lastUpdates field before it
 * touches the settings.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.selsalia.pegasus.client.gui.modules.shared.ScreenJobs;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.StoreServiceManager;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.internalconsumption.KonterProbenSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.internalconsumption.KonterProbenSettingsComplete_;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class InternalConsumptionExchangeInsertTest {

    @BeforeAll
    static void clientStarted() throws Exception {
        ScreenJobs.loggedIn();
    }

    /**
     * The Konter Proben insert opens on the stored settings; switched on and saved, the settings
     * come back active.
     */
    @Test
    void settingsAreSavedWithTheirDailyRun() throws Exception {
        KonterProbenSettingsComplete stored = new KonterProbenSettingsComplete();
        stored.setClientOId(ADTO.getNextId());
        // Starting from false makes the last check meaningful: a true value can only come from the
        // save the test triggers.
        stored.setActive(false);
        StoreServiceManager store = ServiceManagerRegistry.getService(StoreServiceManager.class);
        store.updateKonterProbenSettings(stored);

        InternalConsumptionExchangeInsert insert = new InternalConsumptionExchangeInsert(null);
        insert.loadData();
        // Polls lastUpdates every 50 ms for at most 200 rounds, about ten seconds.
        for (int i = 0; i < 200 && insert.lastUpdates == null; i++) {
            Thread.sleep(50);
        }
        assertNotNull(insert.lastUpdates, "the insert opened");

        insert.settings.getChildNamed(KonterProbenSettingsComplete_.active).setValue(true, 0);
        // The store is read right after this call, so the test relies on this loadData having
        // saved the settings by the time it returns.
        new SaveKonterProbenSettingsTask(insert).loadData();

        // assertTrue unboxes the Boolean, so a null active value would end the test with a
        // NullPointerException instead of an assertion failure.
        assertTrue(store.getKonterProbenSettings().getValue().getActive());
    }
}

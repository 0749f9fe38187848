/*
 * Runs ScreenJobs.roundTrip for the OPRP05 config handler with the registered
 * OPRP05ConfigSearchAlgorithm, the name attribute, and the names "Cold room" for the new item and
 * "Cold room 2" for its change.
 */
package ch.selsalia.pegasus.client.gui.modules.quality.config.oprp05;

import ch.selsalia.pegasus.client.gui.modules.shared.ScreenJobs;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.OPRP05ConfigSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.quality.oprp05.OPRP05ConfigComplete_;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class OPRP05ConfigModuleJobTest {

    /**
     * Runs once before the test, so the round trip uses what ScreenJobs.standIn sets up.
     */
    @BeforeAll
    static void standIn() {
        ScreenJobs.standIn();
    }

    @Test
    void newItemIsSavedFoundOpenedAgainAndChanged() throws Exception {
        ScreenJobs.roundTrip(new OPRP05ConfigModuleDataHandler(0, null), SearchAlgorithmRegistry.getSearchAlgorithm(OPRP05ConfigSearchAlgorithm.class),
                OPRP05ConfigComplete_.name, "Cold room", "Cold room 2");
    }
}

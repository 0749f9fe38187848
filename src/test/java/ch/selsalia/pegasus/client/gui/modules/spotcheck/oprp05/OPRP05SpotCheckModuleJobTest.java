/*
 * Checks the spot check module's full cycle for a new item through the shared screen helper: it is
 * saved, found by search, opened again and changed.
 */
package ch.selsalia.pegasus.client.gui.modules.spotcheck.oprp05;

import ch.selsalia.pegasus.client.gui.modules.shared.ScreenJobs;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.OPRP05SpotCheckSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.oprp05.OPRP05SpotCheckReviewComplete_;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class OPRP05SpotCheckModuleJobTest {

    @BeforeAll
    static void standIn() {
        ScreenJobs.standIn();
    }

    @Test
    void newItemIsSavedFoundOpenedAgainAndChanged() throws Exception {
        // ScreenJobs.roundTrip gets the data handler, the search algorithm registered for this
        // class, the name property and two name values, the same call shape the other module job
        // tests use.
        ScreenJobs.roundTrip(new OPRP05SpotCheckModuleDataHandler(0, null), SearchAlgorithmRegistry.getSearchAlgorithm(OPRP05SpotCheckSearchAlgorithm.class),
                OPRP05SpotCheckReviewComplete_.name, "OPRP05 week 10", "OPRP05 week 11");
    }
}

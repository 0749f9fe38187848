/*
 * Runs the purchase HACCP spot check screen's data handler through the shared round trip: a review
 * is saved, found by the screen's search algorithm, reopened and renamed.
 */
package ch.selsalia.pegasus.client.gui.modules.spotcheck.haccp_po;

import ch.selsalia.pegasus.client.gui.modules.shared.ScreenJobs;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.HACCPSpotCheckSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.haccp.HACCPSpotCheckReviewComplete_;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class HACCPSpotCheckModuleJobTest {

    @BeforeAll
    static void standIn() {
        ScreenJobs.standIn();
    }

    @Test
    void newItemIsSavedFoundOpenedAgainAndChanged() throws Exception {
        // The last two arguments are the name before and after the change; the second must come
        // back from a fresh search.
        ScreenJobs.roundTrip(new HACCPSpotCheckModuleDataHandler(0, null), SearchAlgorithmRegistry.getSearchAlgorithm(HACCPSpotCheckSearchAlgorithm.class),
                HACCPSpotCheckReviewComplete_.name, "Purchase HACCP week 10", "Purchase HACCP week 11");
    }
}

/*
 * Runs the CCP0102 spot check screen's data handler through the shared round trip: a review is
 * saved, found by the screen's search algorithm, reopened and renamed.
 */
package ch.selsalia.pegasus.client.gui.modules.spotcheck.ccp0102;

import ch.selsalia.pegasus.client.gui.modules.shared.ScreenJobs;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.CCP0102SpotCheckSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.ccp0102.CCP0102SpotCheckReviewComplete_;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class CCP0102SpotCheckModuleJobTest {

    @BeforeAll
    static void standIn() {
        ScreenJobs.standIn();
    }

    @Test
    void newItemIsSavedFoundOpenedAgainAndChanged() throws Exception {
        // roundTrip fails unless the search finds the saved review and the reopened name equals
        // the first value.
        ScreenJobs.roundTrip(new CCP0102SpotCheckModuleDataHandler(0, null), SearchAlgorithmRegistry.getSearchAlgorithm(CCP0102SpotCheckSearchAlgorithm.class),
                CCP0102SpotCheckReviewComplete_.name, "CCP week 10", "CCP week 11");
    }
}

package ch.selsalia.pegasus.client.gui.modules.halalspotcheck;

import ch.selsalia.pegasus.client.gui.modules.shared.ScreenJobs;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.HalalSpotCheckSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.halal.HalalSpotCheckReviewComplete_;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class HalalSpotCheckModuleJobTest {

    @BeforeAll
    static void standIn() {
        ScreenJobs.standIn();
    }

    @Test
    void newItemIsSavedFoundOpenedAgainAndChanged() throws Exception {
        // The two strings are the values given for the name attribute, in the order the round trip
        // uses them.
        ScreenJobs.roundTrip(new HalalSpotCheckModuleDataHandler(0, null), SearchAlgorithmRegistry.getSearchAlgorithm(HalalSpotCheckSearchAlgorithm.class),
                HalalSpotCheckReviewComplete_.name, "Halal week 10", "Halal week 11");
    }
}

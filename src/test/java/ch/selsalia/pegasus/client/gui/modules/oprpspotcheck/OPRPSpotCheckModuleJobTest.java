package ch.selsalia.pegasus.client.gui.modules.oprpspotcheck;

import ch.selsalia.pegasus.client.gui.modules.shared.ScreenJobs;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.HACCPSpotCheckSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.haccp.HACCPSpotCheckReviewComplete_;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class OPRPSpotCheckModuleJobTest {

    @BeforeAll
    static void standIn() {
        ScreenJobs.standIn();
    }

    @Test
    void newItemIsSavedFoundOpenedAgainAndChanged() throws Exception {
        ScreenJobs.roundTrip(new OPRPSpotCheckModuleDataHandler(0, null), SearchAlgorithmRegistry.getSearchAlgorithm(HACCPSpotCheckSearchAlgorithm.class),
                HACCPSpotCheckReviewComplete_.name, "OPRP week 10", "OPRP week 11");
    }
}

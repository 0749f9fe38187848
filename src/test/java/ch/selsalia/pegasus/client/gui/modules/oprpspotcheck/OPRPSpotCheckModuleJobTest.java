/*
 * Runs ScreenJobs.roundTrip for the OPRP spot-check data handler with the registered
 * OPRPSpotCheckSearchAlgorithm, the review's name attribute and two names, "OPRP week 10" and
 * "OPRP week 11". Judging by the test's name, these are the name the new item gets and the name it
 * is changed to.
 */
package ch.selsalia.pegasus.client.gui.modules.oprpspotcheck;

import ch.selsalia.pegasus.client.gui.modules.shared.ScreenJobs;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.OPRPSpotCheckSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.haccp.HACCPSpotCheckReviewComplete_;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class OPRPSpotCheckModuleJobTest {

    /**
     * Runs once before any test in the class, so the round trip works against what
     * ScreenJobs.standIn sets up.
     */
    @BeforeAll
    static void standIn() {
        ScreenJobs.standIn();
    }

    /** An OPRP review is found by the OPRP search (HACCP system flag false), as the screen asks. */
    @Test
    void newItemIsSavedFoundOpenedAgainAndChanged() throws Exception {
        ScreenJobs.roundTrip(new OPRPSpotCheckModuleDataHandler(0, null), SearchAlgorithmRegistry.getSearchAlgorithm(OPRPSpotCheckSearchAlgorithm.class),
                HACCPSpotCheckReviewComplete_.name, "OPRP week 10", "OPRP week 11");
    }
}

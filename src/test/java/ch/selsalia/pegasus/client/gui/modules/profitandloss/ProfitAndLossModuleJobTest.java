/*
 * Runs ScreenJobs.roundTrip for the profit-and-loss data handler with the registered
 * ProfitAndLossSearchAlgorithm, the name attribute, and the names "Q1" for the new entry and "Q1
 * revised" for its change.
 */
package ch.selsalia.pegasus.client.gui.modules.profitandloss;

import ch.selsalia.pegasus.client.gui.modules.shared.ScreenJobs;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.ProfitAndLossSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.profitandloss.ProfitAndLossComplete_;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ProfitAndLossModuleJobTest {

    /**
     * Runs once before any test, so the round trip uses what ScreenJobs.standIn sets up.
     */
    @BeforeAll
    static void standIn() {
        ScreenJobs.standIn();
    }

    @Test
    void newItemIsSavedFoundOpenedAgainAndChanged() throws Exception {
        ScreenJobs.roundTrip(new ProfitAndLossModuleDataHandler(0, null), SearchAlgorithmRegistry.getSearchAlgorithm(ProfitAndLossSearchAlgorithm.class),
                ProfitAndLossComplete_.name, "Q1", "Q1 revised");
    }
}

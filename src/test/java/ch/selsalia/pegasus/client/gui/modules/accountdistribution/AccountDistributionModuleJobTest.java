package ch.selsalia.pegasus.client.gui.modules.accountdistribution;

import ch.selsalia.pegasus.client.gui.modules.shared.ScreenJobs;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.AccountDistributionSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.acountdistribution.AccountDistributionComplete_;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class AccountDistributionModuleJobTest {

    @BeforeAll
    static void standIn() {
        ScreenJobs.standIn();
    }

    @Test
    void newItemIsSavedFoundOpenedAgainAndChanged() throws Exception {
        // The search algorithm comes from the registry, as the screen uses it. The attribute is
        // the name, and the two strings are its value when saved and its value after the change.
        ScreenJobs.roundTrip(new AccountDistributionModuleDataHandler(0, null), SearchAlgorithmRegistry.getSearchAlgorithm(AccountDistributionSearchAlgorithm.class),
                AccountDistributionComplete_.name, "Catering split", "Catering split 2025");
    }
}

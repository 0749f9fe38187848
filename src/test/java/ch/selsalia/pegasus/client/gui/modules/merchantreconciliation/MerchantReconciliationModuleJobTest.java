package ch.selsalia.pegasus.client.gui.modules.merchantreconciliation;

import ch.selsalia.pegasus.client.gui.modules.shared.ScreenJobs;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.MerchantReconciliationSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.six.MerchantReconciliationComplete_;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class MerchantReconciliationModuleJobTest {

    @BeforeAll
    static void standIn() {
        ScreenJobs.standIn();
    }

    @Test
    void newItemIsSavedFoundOpenedAgainAndChanged() throws Exception {
        ScreenJobs.roundTrip(new MerchantReconciliationModuleDataHandler(0, null), SearchAlgorithmRegistry.getSearchAlgorithm(MerchantReconciliationSearchAlgorithm.class),
                MerchantReconciliationComplete_.name, "Card payments March", "Card payments April");
    }
}

package ch.selsalia.pegasus.client.gui.modules.sageimport;

import ch.selsalia.pegasus.client.gui.modules.shared.ScreenJobs;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.SageImportSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.sage.SageImportComplete_;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class SageImportModuleJobTest {

    @BeforeAll
    static void standIn() {
        ScreenJobs.standIn();
    }

    @Test
    void newItemIsSavedFoundOpenedAgainAndChanged() throws Exception {
        ScreenJobs.roundTrip(new SageImportModuleDataHandler(0, null), SearchAlgorithmRegistry.getSearchAlgorithm(SageImportSearchAlgorithm.class),
                SageImportComplete_.name, "Sage March", "Sage April");
    }
}

package ch.selsalia.pegasus.client.gui.modules.sageimport;

import ch.selsalia.pegasus.client.gui.modules.HandlerCalls;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.SageImportSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.sage.SageImportComplete_;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class SageImportModuleJobTest {

    @BeforeAll
    static void standIn() {
        HandlerCalls.standIn();
    }

    @Test
    void newItemIsSavedFoundOpenedAgainAndChanged() throws Exception {
        HandlerCalls.roundTrip(new SageImportModuleDataHandler(0, null), SearchAlgorithmRegistry.getSearchAlgorithm(SageImportSearchAlgorithm.class),
                SageImportComplete_.name, "Sage March", "Sage April");
    }
}

package ch.selsalia.pegasus.client.gui.modules.quality.config.ccp;

import ch.selsalia.pegasus.client.gui.modules.shared.ScreenJobs;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.CCPConfigSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.quality.CCPConfigComplete_;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class CCPConfigModuleJobTest {

    @BeforeAll
    static void standIn() {
        ScreenJobs.standIn();
    }

    @Test
    void newItemIsSavedFoundOpenedAgainAndChanged() throws Exception {
        ScreenJobs.roundTrip(new CCPConfigModuleDataHandler(0, null), SearchAlgorithmRegistry.getSearchAlgorithm(CCPConfigSearchAlgorithm.class),
                CCPConfigComplete_.name, "Hot line", "Hot line 2");
    }
}

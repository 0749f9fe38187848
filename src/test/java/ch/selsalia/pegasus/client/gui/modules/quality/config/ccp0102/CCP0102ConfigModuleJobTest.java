package ch.selsalia.pegasus.client.gui.modules.quality.config.ccp0102;

import ch.selsalia.pegasus.client.gui.modules.shared.ScreenJobs;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.CCP0102ConfigSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.quality.ccp0102.CCP0102ConfigComplete_;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class CCP0102ConfigModuleJobTest {

    @BeforeAll
    static void standIn() {
        ScreenJobs.standIn();
    }

    @Test
    void newItemIsSavedFoundOpenedAgainAndChanged() throws Exception {
        ScreenJobs.roundTrip(new CCP0102ConfigModuleDataHandler(0, null), SearchAlgorithmRegistry.getSearchAlgorithm(CCP0102ConfigSearchAlgorithm.class),
                CCP0102ConfigComplete_.name, "Cook chill", "Cook chill 2");
    }
}

package ch.selsalia.pegasus.client.gui.modules.gudd.threewaymatch;

import ch.selsalia.pegasus.client.gui.modules.shared.ScreenJobs;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.GuddThreeWayMatchSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.guddthreewaymatch.GuddThreeWayMatchComplete_;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class GuddThreeWayMatchModuleJobTest {

    @BeforeAll
    static void standIn() {
        ScreenJobs.standIn();
    }

    @Test
    void newItemIsSavedFoundOpenedAgainAndChanged() throws Exception {
        ScreenJobs.roundTrip(new GuddThreeWayMatchModuleDataHandler(0, null), SearchAlgorithmRegistry.getSearchAlgorithm(GuddThreeWayMatchSearchAlgorithm.class),
                GuddThreeWayMatchComplete_.name, "Gudd March", "Gudd April");
    }
}

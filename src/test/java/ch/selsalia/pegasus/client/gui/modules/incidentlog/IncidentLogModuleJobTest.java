package ch.selsalia.pegasus.client.gui.modules.incidentlog;

import ch.selsalia.pegasus.client.gui.modules.shared.ScreenJobs;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.IncidentLogSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.incidentlog.IncidentLogComplete_;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class IncidentLogModuleJobTest {

    @BeforeAll
    static void standIn() {
        ScreenJobs.standIn();
    }

    @Test
    void newItemIsSavedFoundOpenedAgainAndChanged() throws Exception {
        // The two strings are the values given for the incident description, in the order the
        // round trip uses them.
        ScreenJobs.roundTrip(new IncidentLogModuleDataHandler(0, null), SearchAlgorithmRegistry.getSearchAlgorithm(IncidentLogSearchAlgorithm.class),
                IncidentLogComplete_.incidentDescription, "Cold chain broken", "Cold chain broken at gate");
    }
}

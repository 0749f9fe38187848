/*
 * Runs the allergen spot check screen's data handler through the shared round trip: a review named
 * for week 12 is saved, found by the screen's search algorithm, reopened and renamed to week 13.
 */
package ch.selsalia.pegasus.client.gui.modules.spotcheck.allergens;

import ch.selsalia.pegasus.client.gui.modules.shared.ScreenJobs;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.AllergenSpotCheckSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.allergen.AllergenSpotCheckReviewComplete_;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class AllergenSpotCheckModuleJobTest {

    @BeforeAll
    static void standIn() {
        // Loads ScreenJobs so its set-up has run before the handler and search algorithm are
        // built.
        ScreenJobs.standIn();
    }

    @Test
    void newItemIsSavedFoundOpenedAgainAndChanged() throws Exception {
        ScreenJobs.roundTrip(new AllergenSpotCheckModuleDataHandler(0, null), SearchAlgorithmRegistry.getSearchAlgorithm(AllergenSpotCheckSearchAlgorithm.class),
                AllergenSpotCheckReviewComplete_.name, "Allergens week 12", "Allergens week 13");
    }
}

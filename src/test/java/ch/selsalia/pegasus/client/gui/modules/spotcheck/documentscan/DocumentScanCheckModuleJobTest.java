/*
 * Runs the document scan spot check screen's data handler through the shared round trip: a review
 * is saved, found by the screen's search algorithm, reopened and renamed.
 */
package ch.selsalia.pegasus.client.gui.modules.spotcheck.documentscan;

import ch.selsalia.pegasus.client.gui.modules.shared.ScreenJobs;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.DocumentScanSpotCheckSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.documentscan.DocumentScanSpotCheckReviewComplete_;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class DocumentScanCheckModuleJobTest {

    @BeforeAll
    static void standIn() {
        ScreenJobs.standIn();
    }

    @Test
    void newItemIsSavedFoundOpenedAgainAndChanged() throws Exception {
        ScreenJobs.roundTrip(new DocumentScanCheckModuleDataHandler(0, null), SearchAlgorithmRegistry.getSearchAlgorithm(DocumentScanSpotCheckSearchAlgorithm.class),
                DocumentScanSpotCheckReviewComplete_.name, "Scans week 10", "Scans week 11");
    }
}

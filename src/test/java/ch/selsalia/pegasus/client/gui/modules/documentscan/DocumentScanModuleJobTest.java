/*
 * Runs ScreenJobs.roundTrip on the document scan data handler with its search algorithm, the
 * description field and two description values. The test has no assertions of its own, so any
 * check comes from roundTrip or from an exception it throws.
 */
package ch.selsalia.pegasus.client.gui.modules.documentscan;

import ch.selsalia.pegasus.client.gui.modules.shared.ScreenJobs;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.DocumentScanSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.document.DocumentScanComplete_;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class DocumentScanModuleJobTest {

    @BeforeAll
    static void standIn() {
        ScreenJobs.standIn();
    }

    @Test
    void newItemIsSavedFoundOpenedAgainAndChanged() throws Exception {
        ScreenJobs.roundTrip(new DocumentScanModuleDataHandler(0, null), SearchAlgorithmRegistry.getSearchAlgorithm(DocumentScanSearchAlgorithm.class),
                DocumentScanComplete_.description, "Delivery note 4711", "Delivery note 4712");
    }
}

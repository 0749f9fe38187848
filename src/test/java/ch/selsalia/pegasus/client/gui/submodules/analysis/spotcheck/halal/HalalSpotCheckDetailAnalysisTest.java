/*
 * Creates a halal spot check review through the service, then asks the detail analysis component
 * for a report built on empty search configurations. The test checks that the report text names
 * the service method and references the new review by its id.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.spotcheck.halal;

import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.selsalia.pegasus.client.gui.modules.shared.ScreenJobs;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SpotCheckServiceManager;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.search.HalalSpotCheckSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.halal.HalalSpotCheckReviewComplete;


import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class HalalSpotCheckDetailAnalysisTest {

    @BeforeAll
    static void standIn() throws Exception {
        ScreenJobs.standIn();
        ScreenJobs.loggedIn();
    }

    @Test
    void detailReportOfTheListedReviewsComesBackAsAFile() throws Exception {
        HalalSpotCheckReviewComplete review = new HalalSpotCheckReviewComplete();
        review.setName("Halal week 51");
        // The id comes from the created review the service returns, not from the DTO built above.
        // It is the id the report must reference.
        Long id = ServiceManagerRegistry.getService(SpotCheckServiceManager.class).createHalalSpotCheck(review).getValue().getId();

        HalalSpotCheckDetailAnalysis tool = new HalalSpotCheckDetailAnalysis();
        // The filtered and the empty search configurations are both new, unrestricted
        // configurations, so the review created above is covered.
        tool.setFilteredSearchConfiguration(new HalalSpotCheckSearchConfiguration());
        tool.setEmptySearchConfiguration(new HalalSpotCheckSearchConfiguration());
        HalalSpotCheckDetailAnalysisComponent component = new HalalSpotCheckDetailAnalysisComponent(tool);
        // createReport returns the file directly; no callback or waiting is involved.
        PegasusFileComplete file = component.createReport();

        String text = ScreenJobs.reportText(file);
        assertTrue(text.contains("SpotCheckService.createHalalSpotCheckDetailReport"), text);
        // Requires both the review reference type and the new id in the text.
        assertTrue(text.contains("HalalSpotCheckReviewReference{") && text.contains("id=" + id), text);
    }
}

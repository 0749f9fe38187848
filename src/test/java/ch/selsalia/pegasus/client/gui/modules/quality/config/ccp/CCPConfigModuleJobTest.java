/*
 * Runs the shared round trip for the CCP config handler, then checks that the screen's first
 * search already carries a period with a start date. The second test builds the filter chain in
 * the instance initializer of an anonymous subclass. That is where filterChain and
 * createFilterChain can be reached, and it runs before getFilteredSearchConfiguration is called.
 */
package ch.selsalia.pegasus.client.gui.modules.quality.config.ccp;

import static org.junit.jupiter.api.Assertions.assertNotNull;

import ch.selsalia.pegasus.client.gui.modules.shared.ScreenJobs;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChain;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.CCPConfigSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.quality.CCPConfigComplete_;
import ch.selsalia.pegasus.server.core.dtos.search.CCPConfigSearchConfiguration;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class CCPConfigModuleJobTest {

    /**
     * Runs once before any test, so both tests work against what ScreenJobs.standIn sets up.
     */
    @BeforeAll
    static void standIn() {
        ScreenJobs.standIn();
    }

    @Test
    void newItemIsSavedFoundOpenedAgainAndChanged() throws Exception {
        ScreenJobs.roundTrip(new CCPConfigModuleDataHandler(0, null), SearchAlgorithmRegistry.getSearchAlgorithm(CCPConfigSearchAlgorithm.class),
                CCPConfigComplete_.name, "Hot line", "Hot line 2");
    }

    @Test
    void firstSearchHasThePeriodTheFilterShows() {
        CCPConfigModule screen = new CCPConfigModule() {
            {
                // the filter chain the screen builds when it is installed
                filterChain = new FilterChain(CCPConfigModule.class);
                createFilterChain(0);
            }
        };
        // the search the screen starts before the user touches a filter
        CCPConfigSearchConfiguration first = (CCPConfigSearchConfiguration) screen.getFilteredSearchConfiguration();
        // Both the period and its start date are checked, so a period that lacks a start date
        // fails here too.
        assertNotNull(first.getPeriod());
        assertNotNull(first.getPeriod().getStartDate());
    }
}

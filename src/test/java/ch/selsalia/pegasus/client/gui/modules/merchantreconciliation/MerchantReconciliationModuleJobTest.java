/*
 * Checks the merchant reconciliation screen in two ways. One test runs a save, search, reopen and
 * change round trip through its data handler and the registered search algorithm. The other checks
 * that the period in the screen's own filter chain is put into the search configuration.
 */
package ch.selsalia.pegasus.client.gui.modules.merchantreconciliation;

import static org.junit.jupiter.api.Assertions.assertNotNull;

import ch.selsalia.pegasus.client.gui.modules.shared.ScreenJobs;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChain;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.MerchantReconciliationSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.search.MerchantReconciliationSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.six.MerchantReconciliationComplete_;

import javax.swing.JLabel;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class MerchantReconciliationModuleJobTest {

    /**
     * Runs once for the class, before the round trip needs the services.
     */
    @BeforeAll
    static void standIn() {
        ScreenJobs.standIn();
    }

    @Test
    void newItemIsSavedFoundOpenedAgainAndChanged() throws Exception {
        // roundTrip receives the handler, the search algorithm taken from the registry, the name
        // field and two texts for it, matching the test name's save, find, reopen and change.
        ScreenJobs.roundTrip(new MerchantReconciliationModuleDataHandler(0, null), SearchAlgorithmRegistry.getSearchAlgorithm(MerchantReconciliationSearchAlgorithm.class),
                MerchantReconciliationComplete_.name, "Card payments March", "Card payments April");
    }

    @Test
    void thePeriodPickedInTheFilterGoesIntoTheSearch() {
        // An anonymous subclass is used so its instance initializer builds the filter chain and
        // calls createFilterChain(0) before getModuleSearchParameters reads from it.
        MerchantReconciliationModule screen = new MerchantReconciliationModule() {
            {
                // the filter chain the screen builds when it is installed
                filterChain = new FilterChain(MerchantReconciliationModule.class);
                createFilterChain(0);
            }
        };
        // the period selection (ticked, today to today) reports a change
        MerchantReconciliationSearchConfiguration c = (MerchantReconciliationSearchConfiguration) screen
                .getModuleSearchParameters("date_filter", null, false, false, new JLabel());
        // The changed value passed was null, so the period can only have come from the selection
        // that createFilterChain built.
        assertNotNull(c.getPeriod());
        assertNotNull(c.getPeriod().getStartDate());
    }
}

/*
 * Checks the article price calculation screen in two ways. A calculation goes through create,
 * search, open and update on the supply and search service managers. The screen's department
 * filter puts the chosen cost center into its search configuration.
 */
package ch.selsalia.pegasus.client.gui.modules.articlepricecalculator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import ch.selsalia.pegasus.client.ejb.StandInSettings;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.search.SearchServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.search.ArticlePriceCalculationSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceCalculationComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceCalculationLight;

import javax.swing.JLabel;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The article price calculation screen's job: a calculation with a name and a factor is saved,
 * found by the overview's search, opened again and changed.
 */
class ArticlePriceCalculationRoundTripTest {

    @BeforeAll
    static void pointAtStandIn() {
        StandInSettings.apply();
    }

    @Test
    void savedCalculationIsFoundOpenedAndChanged() throws Exception {
        SupplyServiceManager supply = ServiceManagerRegistry.getService(SupplyServiceManager.class);
        ArticlePriceCalculationComplete calculation = new ArticlePriceCalculationComplete();
        calculation.setName("Winter Tender");
        calculation.setFactor(1.15);
        // The id returned by the create call is the only key used to find the calculation again.
        Long id = supply.createArticleCalculation(calculation).getValue().getId();

        ArticlePriceCalculationLight found = ServiceManagerRegistry.getService(SearchServiceManager.class)
                .search(new ArticlePriceCalculationSearchConfiguration()).getResults().stream()
                .filter(c -> id.equals(c.getId())).findFirst().get();
        ArticlePriceCalculationComplete opened = supply.getArticleCalculation(found).getValue();
        assertEquals("Winter Tender", opened.getName());
        // assertEquals on doubles compares exactly, so this holds only if the factor comes back
        // unchanged.
        assertEquals(1.15, opened.getFactor());

        opened.setFactor(1.2);
        supply.updateArticleCalculation(opened);
        // The calculation is read again through the same light hit, so the assert sees the stored
        // factor.
        assertEquals(1.2, supply.getArticleCalculation(found).getValue().getFactor());
    }

    @Test
    void theDepartmentPickedInTheFilterGoesIntoTheSearch() {
        // An empty cost center is enough, since only identity is checked.
        InternalCostCenterComplete kitchen = new InternalCostCenterComplete();
        // the department combo hands over the node of the chosen entry
        ArticlePriceCalculationSearchConfiguration c = (ArticlePriceCalculationSearchConfiguration) new ArticlePriceCalculatorModule()
                .getModuleSearchParameters("department", INodeCreator.getDefaultImpl().getNode4DTO(kitchen, false, false), false,
                        false, new JLabel());
        // assertSame requires the configuration to hold the very DTO that the node wrapped for the
        // filter key department.
        assertSame(kitchen, c.getDepartment());
    }
}

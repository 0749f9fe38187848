/*
 * Checks how the charge-based product checkout screen turns filter text into a search
 * configuration. The first test saves a group through the weekly plan service and finds it again
 * by its number. The second test shows how text is split into number and name, and what a reset
 * leaves.
 */
package ch.selsalia.pegasus.client.gui.modules.checkout.product.chargebased;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.selsalia.pegasus.client.gui.modules.shared.ScreenJobs;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.weeklyplan.WeeklyPlanServiceManager;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.product.ProductStockCheckoutGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.product.ProductStockCheckoutGroupLight;
import ch.selsalia.pegasus.server.core.dtos.search.ProductStockCheckoutGroupSearchConfiguration;

import java.util.List;

import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

class ProductGroupCBStockCheckoutModuleTest {

    private final ProductGroupCBStockCheckoutModule screen = new ProductGroupCBStockCheckoutModule();

    /**
     * Passes the text under the filter key "number_name_filter" with both flags false and a new
     * text field. The result is cast to the product checkout configuration the screen builds.
     */
    private ProductStockCheckoutGroupSearchConfiguration search(Object text) {
        // typed into the filter's search field
        return (ProductStockCheckoutGroupSearchConfiguration) screen.getModuleSearchParameters("number_name_filter", text, false,
                false, new JTextField());
    }

    @Test
    void savedCheckoutGroupIsFoundByTheOverviewSearch() throws Exception {
        ProductStockCheckoutGroupComplete group = new ProductStockCheckoutGroupComplete();
        group.setName("Trays to line 2");
        // The number 42 is what the search text below must match, so the group is found through
        // the number field.
        group.setNumber(42);
        group.getEligibleLocations().add(ScreenJobs.HOME);
        // saved as the screen saves a charge-based group
        ProductStockCheckoutGroupComplete saved = ServiceManagerRegistry.getService(WeeklyPlanServiceManager.class)
                .createProductCheckoutGroup(group, !screen.isChargeBased()).getValue();
        assertNotNull(saved.getId());

        List<ProductStockCheckoutGroupLight> found = ScreenJobs.search(search("42"));
        // The name is checked as well, which shows that the row found is the group just saved.
        assertTrue(found.stream().anyMatch(f -> saved.getId().equals(f.getId()) && "Trays to line 2".equals(f.getName())));
    }

    @Test
    void searchTextIsANumberAndANameOrOnlyANameAndResetClearsIt() {
        // " 42" parses as the number 42, yet the name keeps the untrimmed text. Number-like text
        // therefore fills both fields.
        ProductStockCheckoutGroupSearchConfiguration number = search(" 42");
        assertEquals(42, number.getNumber());
        assertEquals(" 42", number.getName());
        // "trays" is not a number, so the number stays null and only the name is set.
        ProductStockCheckoutGroupSearchConfiguration name = search("trays");
        assertNull(name.getNumber());
        assertEquals("trays", name.getName());
        // The third argument is true here, and the key and text are null. The resulting
        // configuration has no name and page number 0.
        ProductStockCheckoutGroupSearchConfiguration reset = (ProductStockCheckoutGroupSearchConfiguration) screen
                .getModuleSearchParameters(null, null, true, false, new JTextField());
        assertNull(reset.getName());
        assertEquals(0, reset.getPageNumber());
    }
}

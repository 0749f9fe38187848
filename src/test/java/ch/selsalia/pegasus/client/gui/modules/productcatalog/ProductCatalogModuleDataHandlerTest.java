/*
 * Covers two parts of the product catalog screen: the data handler's create, reload and update
 * cycle through ScreenJobs, and ProductCatalogToolkit's grouping of product variants into catalog
 * groups. The first test wraps a catalog in a Node and runs each handler call inside
 * ScreenJobs.run. It then reads the handler's result back from that node and uses it as the input
 * for the next step. The second test calls the toolkit directly, with no ScreenJobs call, and
 * hands it a warnings list that the toolkit fills.
 */
package ch.selsalia.pegasus.client.gui.modules.productcatalog;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.selsalia.pegasus.client.gui.modules.shared.ScreenJobs;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.toolkits.ProductCatalogToolkit;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.product.CatalogEntryComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogTypeE;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantLight;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogLight;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogProductGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.search.ProductCatalogSearchConfiguration;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class ProductCatalogModuleDataHandlerTest {

    /**
     * JUnit creates a new test-class instance for each test method by default, so this handler is
     * not shared between the two tests.
     */
    private final ProductCatalogModuleDataHandler handler = new ProductCatalogModuleDataHandler(0, null);

    /**
     * Builds a group with only a name and a sequence number. Both groups built this way must still
     * be there after the reload (size 2).
     */
    private static ProductCatalogProductGroupComplete group(String name, int sequence) {
        ProductCatalogProductGroupComplete g = new ProductCatalogProductGroupComplete();
        g.setName(name);
        g.setSequenceNumber(sequence);
        return g;
    }

    /**
     * Raw Node types are used below because a node that starts with a light row ends up holding a
     * complete catalog after reload.
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    @Test
    void aNewCatalogIsSavedAsDraftWithItsGroupsFoundOpenedAndSavedAgain() throws Exception {
        ProductCatalogComplete catalog = new ProductCatalogComplete();
        catalog.setTitle("Winter menu");
        catalog.getGroups().add(group("Breakfast", 1));
        catalog.getGroups().add(group("Dinner", 2));
        Node<ProductCatalogComplete> node = ScreenJobs.node(catalog);
        // The handler leaves the saved catalog in node, so saved is read from node and not from
        // catalog.
        ScreenJobs.run(l -> handler.createNewData(node, l, false, null));
        ProductCatalogComplete saved = node.getValue();
        assertNotNull(saved.getId());
        // The test set neither of these values: a new catalog comes back in DRAFT state, with
        // ScreenJobs.HOME as its only eligible location.
        assertEquals(ModificationStateE.DRAFT, saved.getState());
        assertEquals(List.of(ScreenJobs.HOME), saved.getEligibleLocations());

        // An empty search configuration is used, and the saved id must appear among the light rows
        // it returns.
        List<ProductCatalogLight> found = ScreenJobs.search(new ProductCatalogSearchConfiguration());
        assertTrue(found.stream().anyMatch(f -> saved.getId().equals(f.getId())));

        // Opening starts from a light row that holds only the id. reloadDataBeforeOpening replaces
        // the node's value with the complete catalog, which is why the cast below is needed.
        ProductCatalogLight row = new ProductCatalogLight();
        row.setId(saved.getId());
        Node opened = ScreenJobs.node(row);
        ScreenJobs.run(l -> handler.reloadDataBeforeOpening(opened, l, null));
        ProductCatalogComplete again = (ProductCatalogComplete) opened.getValue();
        assertEquals("Winter menu", again.getTitle());
        assertEquals(2, again.getGroups().size());

        // The update gets a fresh node that wraps the reloaded catalog with its new title.
        again.setTitle("Winter menu 2");
        Node edited = ScreenJobs.node(again);
        ScreenJobs.run(l -> handler.updateData(edited, l, null));
        assertEquals("Winter menu 2", ((ProductCatalogComplete) edited.getValue()).getTitle());
    }

    /**
     * Builds a variant whose product has the given number and that has zero or one service type. A
     * null type gives an empty service-type list, which is the case the grouping test checks.
     */
    private static ProductVariantLight variant(String name, int number, CateringServiceTypeComplete type) {
        ProductVariantLight v = new ProductVariantLight();
        v.setName(name);
        ProductComplete product = new ProductComplete();
        product.setNumber(number);
        v.setProduct(product);
        v.setServiceTypes(type == null ? new ArrayList<>() : new ArrayList<>(List.of(type)));
        v.setMenuTypes(new ArrayList<>());
        return v;
    }

    @Test
    void productsAreGroupedByServiceTypeInProductNumberOrderAndThoseWithoutOneAreSkippedOrCollected() {
        CateringServiceTypeComplete breakfast = new CateringServiceTypeComplete();
        breakfast.setId(1L);
        breakfast.setCode("BRK");
        // The products are given out of number order (20 before 10), so any ordering asserted
        // below comes from the toolkit and not from the input.
        List<ProductVariantLight> products = List.of(variant("Omelette", 20, breakfast),
                variant("Muesli", 10, breakfast), variant("Water", 5, null));

        List<ScreenValidationObject> warnings = new ArrayList<>();
        // For ALACARTE the only group is the BRK service type, named by its code. Its entries are
        // sorted by product number (Muesli 10, Omelette 20) and numbered 1 and 2. Water has no
        // service type, so it is left out and reported as one warning.
        List<ProductCatalogProductGroupComplete> alaCarte = ProductCatalogToolkit.createProductCatalogGroups(products,
                ProductCatalogTypeE.ALACARTE, warnings);
        assertEquals(1, alaCarte.size());
        assertEquals("BRK", alaCarte.get(0).getName());
        assertEquals(List.of(10, 20), alaCarte.get(0).getEntries().stream().map(e -> e.getProduct().getNumber()).toList());
        assertEquals(List.of(1, 2), alaCarte.get(0).getEntries().stream().map(CatalogEntryComplete::getSequenceNumber).toList());
        assertEquals(1, warnings.size());

        // Clearing the warnings lets the STANDARD run be checked on its own.
        warnings.clear();
        // For STANDARD nothing is reported: Water ends up alone in a second group, which gives two
        // groups numbered 1 and 2. The test does not fix which of the two groups holds Water.
        List<ProductCatalogProductGroupComplete> standard = ProductCatalogToolkit.createProductCatalogGroups(products,
                ProductCatalogTypeE.STANDARD, warnings);
        assertEquals(2, standard.size());
        assertTrue(warnings.isEmpty());
        assertEquals(List.of(1, 2), standard.stream().map(ProductCatalogProductGroupComplete::getSequenceNumber).toList());
        assertTrue(standard.stream().anyMatch(g -> g.getEntries().size() == 1 && g.getEntries().get(0).getProduct().getNumber() == 5));
    }
}

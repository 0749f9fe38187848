/*
 * Checks the product check-in group handler against the services behind ScreenJobs. A new group is
 * created with createNewData, found by a search without criteria, reopened by id with
 * reloadDataBeforeOpening, and saved again with updateData. Each handler call runs inside
 * ScreenJobs.run.
 */
package ch.selsalia.pegasus.client.gui.modules.checkin.product;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.selsalia.pegasus.client.gui.modules.shared.ScreenJobs;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.product.ProductStockCheckinGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.product.ProductStockCheckinGroupLight;
import ch.selsalia.pegasus.server.core.dtos.search.ProductStockCheckinGroupSearchConfiguration;

import java.util.List;

import org.junit.jupiter.api.Test;

class ProductGroupStockCheckinModuleDataHandlerTest {

    private final ProductGroupStockCheckinModuleDataHandler handler = new ProductGroupStockCheckinModuleDataHandler(0, null);

    @SuppressWarnings({ "unchecked", "rawtypes" })
    @Test
    void newProductCheckinGroupIsSavedFoundOpenedAndSavedAgain() throws Exception {
        // the new item as the screen creates it
        ProductStockCheckinGroupComplete item = handler.createEmptyNode().getValue(ProductStockCheckinGroupComplete.class);
        item.setName("Trays");
        item.setDescription("Line 1");
        Node<ProductStockCheckinGroupComplete> node = ScreenJobs.node(item);
        // After createNewData returns, the node holds the stored group. A non-null id shows that
        // the save went through.
        ScreenJobs.run(l -> handler.createNewData(node, l, false, null));
        ProductStockCheckinGroupComplete saved = node.getValue(ProductStockCheckinGroupComplete.class);
        assertNotNull(saved.getId());
        // The test never sets eligible locations. The saved group still has exactly one:
        // ScreenJobs.HOME.
        assertEquals(List.of(ScreenJobs.HOME), saved.getEligibleLocations());
        List<ProductStockCheckinGroupLight> found = ScreenJobs.search(new ProductStockCheckinGroupSearchConfiguration());
        // Other groups may also match the empty search, so only the presence of the new id is
        // checked.
        assertTrue(found.stream().anyMatch(f -> saved.getId().equals(f.getId())));

        // Only the id is set. reloadDataBeforeOpening must replace the node's value with the
        // complete group loaded by that id, or the cast below fails.
        ProductStockCheckinGroupLight row = new ProductStockCheckinGroupLight();
        row.setId(saved.getId());
        Node opened = ScreenJobs.node(row);
        ScreenJobs.run(l -> handler.reloadDataBeforeOpening(opened, l, null));
        ProductStockCheckinGroupComplete again = (ProductStockCheckinGroupComplete) opened.getValue(ProductStockCheckinGroupComplete.class);
        assertEquals("Trays", again.getName());
        assertEquals("Line 1", again.getDescription());
        // Only the description changes, so the last check shows that updateData stores an edited
        // field and leaves the result in the node.
        again.setDescription("Line 2");
        Node edited = ScreenJobs.node(again);
        ScreenJobs.run(l -> handler.updateData(edited, l, null));
        assertEquals("Line 2", ((ProductStockCheckinGroupComplete) edited.getValue(ProductStockCheckinGroupComplete.class)).getDescription());
    }
}

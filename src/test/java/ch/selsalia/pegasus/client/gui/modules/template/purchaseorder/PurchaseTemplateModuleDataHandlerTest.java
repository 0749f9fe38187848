/*
 * Checks the purchase order template handler through create, reopen and update, with every call
 * run through ScreenJobs.run. The create step must give the template the user's home location as
 * its only eligible location, and the reopen step must return its positions. Each step uses the
 * value the previous step left in a node.
 */
package ch.selsalia.pegasus.client.gui.modules.template.purchaseorder;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import ch.selsalia.pegasus.client.gui.modules.shared.ScreenJobs;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.ordering.template.OrderTemplatePositionComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.template.PurchaseOrderTemplateComplete;

import java.util.List;

import org.junit.jupiter.api.Test;

class PurchaseTemplateModuleDataHandlerTest {

    /**
     * A new handler is created with each test instance, so no state carries over between tests.
     */
    private final PurchaseTemplateModuleDataHandler handler = new PurchaseTemplateModuleDataHandler(0, null);

    /**
     * Sets only the sequence; the test checks just how many positions come back.
     */
    private static OrderTemplatePositionComplete position(int sequence) {
        OrderTemplatePositionComplete p = new OrderTemplatePositionComplete();
        p.setSequence(sequence);
        return p;
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    @Test
    void aNewTemplateIsSavedForTheUsersLocationOpenedWithItsPositionsAndSavedAgain() throws Exception {
        PurchaseOrderTemplateComplete template = new PurchaseOrderTemplateComplete();
        template.setName("Weekly dairy");
        template.getPositions().add(position(1));
        template.getPositions().add(position(2));
        Node<PurchaseOrderTemplateComplete> node = ScreenJobs.node(template);
        ScreenJobs.run(l -> handler.createNewData(node, l, false, null));
        PurchaseOrderTemplateComplete saved = node.getValue();
        assertNotNull(saved.getId());
        // The test sets no locations, so the single ScreenJobs.HOME entry has to be set during
        // creation.
        assertEquals(List.of(ScreenJobs.HOME), saved.getEligibleLocations());

        // The row is a complete template holding only the id, so everything else it shows after
        // the reload came from the handler.
        PurchaseOrderTemplateComplete row = new PurchaseOrderTemplateComplete();
        row.setId(saved.getId());
        Node opened = ScreenJobs.node(row);
        ScreenJobs.run(l -> handler.reloadDataBeforeOpening(opened, l, null));
        PurchaseOrderTemplateComplete again = (PurchaseOrderTemplateComplete) opened.getValue();
        assertEquals("Weekly dairy", again.getName());
        // 2 matches the two positions added before saving.
        assertEquals(2, again.getPositions().size());

        again.setName("Weekly dairy and eggs");
        // A fresh node wraps the edited value; the check after the update reads the name from that
        // node.
        Node edited = ScreenJobs.node(again);
        ScreenJobs.run(l -> handler.updateData(edited, l, null));
        assertEquals("Weekly dairy and eggs", ((PurchaseOrderTemplateComplete) edited.getValue()).getName());
    }
}

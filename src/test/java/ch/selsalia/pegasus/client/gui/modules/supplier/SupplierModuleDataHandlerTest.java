/*
 * Checks the supplier data handler through a whole cycle: create, find by search, reopen from a
 * row with only an id, and update. Every handler call goes through ScreenJobs.run, which supplies
 * the loader argument. Each step uses the value the previous step left in a node, so the steps
 * must run in this order.
 */
package ch.selsalia.pegasus.client.gui.modules.supplier;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.selsalia.pegasus.client.gui.modules.shared.ScreenJobs;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ContactComplete;
import ch.selsalia.pegasus.server.core.dtos.search.SupplierSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierReference;

import java.util.List;

import org.junit.jupiter.api.Test;

class SupplierModuleDataHandlerTest {

    /**
     * JUnit creates a new test instance for each test method by default, so each test gets its own
     * handler.
     */
    private final SupplierModuleDataHandler handler = new SupplierModuleDataHandler(0, null);

    /**
     * Sets only the first name, which is enough to tell the contacts apart after the reload.
     */
    private static ContactComplete contact(String name) {
        ContactComplete contact = new ContactComplete();
        contact.setFirstName(name);
        return contact;
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    @Test
    void newSupplierIsSavedFoundOpenedWithItsContactsAndSavedAgain() throws Exception {
        SupplierComplete supplier = new SupplierComplete();
        supplier.setName("Alpine Dairy");
        supplier.getContacts().add(contact("Sales"));
        supplier.getContacts().add(contact("Logistics"));
        // the headquarters are no entry of the list yet: opening the supplier adds them
        supplier.setHeadQuarters(contact("Headquarters"));
        // The saved supplier is read back from the same node, so createNewData must leave the
        // saved value in the node it was given.
        Node<SupplierComplete> node = ScreenJobs.node(supplier);
        ScreenJobs.run(l -> handler.createNewData(node, l, false, null));
        SupplierComplete saved = node.getValue();
        assertNotNull(saved.getId());
        // The only eligible location expected is ScreenJobs.HOME, so none was set by the test.
        assertEquals(List.of(ScreenJobs.HOME), saved.getEligibleLocations());

        List<SupplierLight> found = ScreenJobs.search(new SupplierSearchConfiguration());
        // Matches by id rather than by count, because the search can return other suppliers too.
        assertTrue(found.stream().anyMatch(s -> saved.getId().equals(s.getId())));

        // A row holding only the id stands in for a search result; the reload must replace it with
        // the full supplier.
        SupplierLight row = new SupplierLight();
        row.setId(saved.getId());
        Node opened = ScreenJobs.node(row);
        ScreenJobs.run(l -> handler.reloadDataBeforeOpening(opened, l, null));
        SupplierComplete again = (SupplierComplete) opened.getValue();
        assertEquals("Alpine Dairy", again.getName());
        // 3 is the two list contacts plus the headquarters, which the reload adds to the list.
        assertEquals(3, again.getContacts().size());
        assertTrue(again.getContacts().contains(again.getHeadQuarters()));

        again.setName("Alpine Dairy AG");
        // The raw Node cast lets the node of the complete supplier be passed where a
        // Node<SupplierReference> is expected, which is why the unchecked and raw warnings are
        // suppressed.
        Node<SupplierReference> edited = (Node) ScreenJobs.node(again);
        ScreenJobs.run(l -> handler.updateData(edited, l, null));
        assertEquals("Alpine Dairy AG", ((SupplierComplete) edited.getValue()).getName());
    }
}

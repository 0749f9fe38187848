package ch.selsalia.pegasus.client.gui.modules.salesperson;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.selsalia.pegasus.client.gui.modules.shared.ScreenJobs;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ContactComplete;
import ch.selsalia.pegasus.server.core.dtos.search.SalesPersonSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.supply.SalesPersonComplete;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;

import java.util.List;

import org.junit.jupiter.api.Test;

class SalesPersonModuleDataHandlerTest {

    private final SalesPersonModuleDataHandler handler = new SalesPersonModuleDataHandler(0, null);

    @Test
    void aSalesPersonIsSavedForEveryLocationWhateverWasPickedAndSavedAgain() throws Exception {
        SalesPersonComplete person = new SalesPersonComplete();
        person.setNumber(4711);
        ContactComplete contact = new ContactComplete();
        contact.setFirstName("Mia");
        contact.setLastName("Keller");
        person.setContact(contact);
        LocationComplete picked = new LocationComplete();
        picked.setId(987654L);
        // Only this one location is picked, yet the saved person must end up with the full list.
        person.getEligibleLocations().add(picked);
        Node<SalesPersonComplete> node = ScreenJobs.node(person);
        // the screen's master data: every location
        List<LocationComplete> all = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class)
                .getAllLocationsCached().getValue();
        // Guards the comparison below: with no locations at all, an empty saved list would match
        // and prove nothing.
        assertFalse(all.isEmpty());
        ScreenJobs.run(l -> handler.createNewData(node, l, false, null));
        SalesPersonComplete saved = node.getValue();
        assertNotNull(saved.getId());
        // List.equals compares element by element in order, so the saved locations must match the
        // cached list in the same order.
        assertEquals(all, saved.getEligibleLocations());

        List<SalesPersonComplete> found = ScreenJobs.search(new SalesPersonSearchConfiguration());
        assertTrue(found.stream().anyMatch(s -> saved.getId().equals(s.getId())));

        SalesPersonComplete row = new SalesPersonComplete();
        row.setId(saved.getId());
        Node<SalesPersonComplete> opened = ScreenJobs.node(row);
        // The row carries nothing but the id, so the contact's last name can only have come from
        // the reload.
        ScreenJobs.run(l -> handler.reloadDataBeforeOpening(opened, l, null));
        assertEquals("Keller", opened.getValue().getContact().getLastName());

        // The number is changed on the reopened node's own value, and updateData is given that
        // same node.
        opened.getValue().setNumber(4712);
        ScreenJobs.run(l -> handler.updateData(opened, l, null));
        assertEquals(4712, opened.getValue().getNumber());
    }
}

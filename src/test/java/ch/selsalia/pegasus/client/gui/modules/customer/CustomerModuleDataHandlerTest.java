/*
 * Checks the customer data handler against the services behind ScreenJobs. The first test runs a
 * customer through create, search, reopen by id and update. It also checks that the global
 * location number is trimmed and that a default location is added. The second test checks remote
 * validation of the customer code: a saved customer passes with its own code, while a new customer
 * with the same code is refused.
 */
package ch.selsalia.pegasus.client.gui.modules.customer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.selsalia.pegasus.client.gui.modules.shared.ScreenJobs;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.exception.ClientValidationException;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ContactComplete;
import ch.selsalia.pegasus.server.core.dtos.search.CustomerSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerReference;

import java.util.List;

import org.junit.jupiter.api.Test;

class CustomerModuleDataHandlerTest {

    private final CustomerModuleDataHandler handler = new CustomerModuleDataHandler(0, null);

    /**
     * Builds an unsaved customer whose name is "Air " followed by the code, with two contacts that
     * have only first names set. The number may be null.
     */
    private static CustomerComplete customer(String code, String gln) {
        CustomerComplete c = new CustomerComplete();
        c.setCode(code);
        c.setName("Air " + code);
        c.setGlobalLocationNumber(gln);
        for (String name : new String[] { "Catering desk", "Station manager" }) {
            ContactComplete contact = new ContactComplete();
            contact.setFirstName(name);
            c.getContacts().add(contact);
        }
        return c;
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    @Test
    void newCustomerIsSavedFoundOpenedAndSavedAgain() throws Exception {
        // The number has spaces on both sides, so the assertion below shows that it is stored
        // trimmed.
        Node<CustomerComplete> node = ScreenJobs.node(customer("CU1", " 7612345000004 "));
        ScreenJobs.run(l -> handler.createNewData(node, l, false, null));
        CustomerComplete saved = node.getValue();
        assertNotNull(saved.getId());
        // the number is stored trimmed, and a customer without locations gets the user's one
        assertEquals("7612345000004", saved.getGlobalLocationNumber());
        assertEquals(List.of(ScreenJobs.HOME), saved.getEligibleLocations());

        List<CustomerLight> found = ScreenJobs.search(new CustomerSearchConfiguration());
        assertTrue(found.stream().anyMatch(c -> saved.getId().equals(c.getId())));

        // The id is set on the light value after it is inside the node, as an overview row carries
        // it. The reload must then turn that value into the complete customer.
        Node opened = ScreenJobs.node(new CustomerLight());
        ((CustomerLight) opened.getValue()).setId(saved.getId());
        ScreenJobs.run(l -> handler.reloadDataBeforeOpening(opened, l, null));
        CustomerComplete again = (CustomerComplete) opened.getValue();
        assertEquals("Air CU1", again.getName());
        // Both contacts from the helper come back, so the reload returns the contact list as well
        // as the name.
        assertEquals(2, again.getContacts().size());

        again.setName("Air CU1 renamed");
        // The raw cast gives the node the Node<CustomerReference> type that updateData takes.
        Node<CustomerReference> edited = (Node) ScreenJobs.node(again);
        ScreenJobs.run(l -> handler.updateData(edited, l, null));
        assertEquals("Air CU1 renamed", ((CustomerComplete) edited.getValue()).getName());
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    @Test
    void aCodeInUseByAnotherCustomerIsRefusedButTheOwnCodeIsNot() throws Exception {
        Node<CustomerComplete> first = ScreenJobs.node(customer("DUP", null));
        ScreenJobs.run(l -> handler.createNewData(first, l, false, null));
        // A null number stays null through the save, with no error.
        assertNull(first.getValue().getGlobalLocationNumber());

        Node<CustomerReference> own = (Node) first;
        // The customer is checked against itself after saving. With no conflict, ScreenJobs.run
        // returns null.
        assertNull(ScreenJobs.run(l -> handler.doRemoteValidation(own, l, null, true)));

        // This new customer is unsaved but uses the same code "DUP". The validation exception from
        // the handler reaches the test through ScreenJobs.run.
        Node<CustomerReference> other = (Node) ScreenJobs.node(customer("DUP", null));
        assertThrows(ClientValidationException.class,
                () -> ScreenJobs.run(l -> handler.doRemoteValidation(other, l, null, true)));
    }
}

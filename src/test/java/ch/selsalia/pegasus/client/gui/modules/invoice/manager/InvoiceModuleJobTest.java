package ch.selsalia.pegasus.client.gui.modules.invoice.manager;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.selsalia.pegasus.client.gui.modules.shared.ScreenJobs;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.InvoiceSearchAlgorithm;
import ch.selsalia.pegasus.client.util.exception.ClientValidationException;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceComplete;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.util.HashMap;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class InvoiceModuleJobTest {

    @BeforeAll
    static void standIn() {
        ScreenJobs.standIn();
    }

    @Test
    void newInvoiceIsSavedFoundOpenedAgainAndChanged() throws Exception {
        CustomerLight customer = new CustomerLight();
        customer.setName("Swiss Skies");
        // The last argument is a hook on the node that sets the customer child. Without a
        // customer, creation fails, as the second test shows.
        ScreenJobs.roundTrip(new InvoiceModuleDataHandler(0, null), SearchAlgorithmRegistry.getSearchAlgorithm(InvoiceSearchAlgorithm.class),
                InvoiceComplete_.description, "March flights", "March and April flights",
                n -> n.getChildNamed(InvoiceComplete_.customer).setValue(customer, 0));
    }

    @Test
    void invoiceWithoutCustomerIsRefused() {
        InvoiceModuleDataHandler handler = new InvoiceModuleDataHandler(0, null);
        Node<InvoiceComplete> node = handler.createEmptyNode();
        // The empty node is committed with the handler's committing class and an empty map, so
        // createNewData receives a committed value that has no customer.
        node.commit(handler.getCommittingClass(), new HashMap<>());
        ClientValidationException e = assertThrows(ClientValidationException.class,
                () -> ScreenJobs.run(l -> handler.createNewData(node, l, false, null)));
        // The check only requires that the message contains the EnsureCustomer text, so other text
        // may accompany it.
        assertTrue(e.getMessage().contains(Words.EnsureCustomer));
    }
}

/*
 * Tests the purchase proposal screen's handler through create, search, reopen and update. The
 * cycle starts from the empty item that createEmptyNode returns, the same starting point the
 * screen uses. Each handler call runs inside ScreenJobs.run with a Node. Create and update leave
 * the saved proposal in that node, and reload turns a node holding a light row into one holding
 * the complete proposal.
 */
package ch.selsalia.pegasus.client.gui.modules.purchaseproposal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.selsalia.pegasus.client.gui.modules.shared.ScreenJobs;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.ordering.purchaseproposal.PurchaseProposalComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.purchaseproposal.PurchaseProposalLight;
import ch.selsalia.pegasus.server.core.dtos.search.PurchaseProposalSearchConfiguration;

import java.util.List;

import org.junit.jupiter.api.Test;

class PurchaseProposalModuleDataHandlerTest {

    /**
     * JUnit's default lifecycle gives each test method its own handler.
     */
    private final PurchaseProposalModuleDataHandler handler = new PurchaseProposalModuleDataHandler(0, null);

    @SuppressWarnings({ "unchecked", "rawtypes" })
    @Test
    void newProposalIsSavedFoundOpenedAndSavedAgain() throws Exception {
        // the new item as the screen creates it
        PurchaseProposalComplete item = handler.createEmptyNode().getValue(PurchaseProposalComplete.class);
        // Only the name and number are set on top of the defaults from createEmptyNode.
        item.setName("Week 12");
        item.setNumber(3);
        Node<PurchaseProposalComplete> node = ScreenJobs.node(item);
        ScreenJobs.run(l -> handler.createNewData(node, l, false, null));
        PurchaseProposalComplete saved = node.getValue(PurchaseProposalComplete.class);
        assertNotNull(saved.getId());
        // The test never sets eligible locations, yet the saved proposal has exactly one:
        // ScreenJobs.HOME.
        assertEquals(List.of(ScreenJobs.HOME), saved.getEligibleLocations());
        List<PurchaseProposalLight> found = ScreenJobs.search(new PurchaseProposalSearchConfiguration());
        assertTrue(found.stream().anyMatch(f -> saved.getId().equals(f.getId())));

        // The row carries only the id, and reloadDataBeforeOpening swaps in the complete proposal,
        // hence the cast below.
        PurchaseProposalLight row = new PurchaseProposalLight();
        row.setId(saved.getId());
        Node opened = ScreenJobs.node(row);
        ScreenJobs.run(l -> handler.reloadDataBeforeOpening(opened, l, null));
        PurchaseProposalComplete again = (PurchaseProposalComplete) opened.getValue(PurchaseProposalComplete.class);
        assertEquals("Week 12", again.getName());
        assertEquals(3, again.getNumber());
        again.setName("Week 13");
        // The edited proposal goes in a fresh node, and the name is read back from that node after
        // the update.
        Node edited = ScreenJobs.node(again);
        ScreenJobs.run(l -> handler.updateData(edited, l, null));
        assertEquals("Week 13", ((PurchaseProposalComplete) edited.getValue(PurchaseProposalComplete.class)).getName());
    }
}

/*
 * Checks the customs document handler against the services behind ScreenJobs. A document is
 * created with createNewData, found by a search without criteria, reopened by id with
 * reloadDataBeforeOpening, and saved again with a changed comment.
 */
package ch.selsalia.pegasus.client.gui.modules.customsdocument;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.selsalia.pegasus.client.gui.modules.shared.ScreenJobs;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.ordering.CustomsDocumentComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.CustomsDocumentComplete;
import ch.selsalia.pegasus.server.core.dtos.search.CustomsDocumentSearchConfiguration;

import java.util.List;

import org.junit.jupiter.api.Test;

class CustomsDocumentModuleDataHandlerTest {

    private final CustomsDocumentModuleDataHandler handler = new CustomsDocumentModuleDataHandler(0, null);

    @SuppressWarnings({ "unchecked", "rawtypes" })
    @Test
    void newCustomsDocumentIsSavedFoundOpenedAndSavedAgain() throws Exception {
        // The item is built with new here rather than taken from createEmptyNode, unlike the other
        // handler tests.
        CustomsDocumentComplete item = new CustomsDocumentComplete();
        item.setCustomsDocumentId("T1-2026-4");
        item.setComment("Bonded");
        Node<CustomsDocumentComplete> node = ScreenJobs.node(item);
        // After createNewData returns, the node holds the stored document, which the next line
        // reads.
        ScreenJobs.run(l -> handler.createNewData(node, l, false, null));
        CustomsDocumentComplete saved = node.getValue(CustomsDocumentComplete.class);
        assertNotNull(saved.getId());
        // The search results use the same complete type as the item. Other documents may be
        // returned too, so only the new id is looked for.
        List<CustomsDocumentComplete> found = ScreenJobs.search(new CustomsDocumentSearchConfiguration());
        assertTrue(found.stream().anyMatch(f -> saved.getId().equals(f.getId())));

        // Only the id is set. reloadDataBeforeOpening must fill the node with the stored document
        // so its other fields can be checked.
        CustomsDocumentComplete row = new CustomsDocumentComplete();
        row.setId(saved.getId());
        Node opened = ScreenJobs.node(row);
        ScreenJobs.run(l -> handler.reloadDataBeforeOpening(opened, l, null));
        CustomsDocumentComplete again = (CustomsDocumentComplete) opened.getValue(CustomsDocumentComplete.class);
        assertEquals("T1-2026-4", again.getCustomsDocumentId());
        assertEquals("Bonded", again.getComment());
        again.setComment("Released");
        Node edited = ScreenJobs.node(again);
        ScreenJobs.run(l -> handler.updateData(edited, l, null));
        // updateData leaves the stored result in the node, so the new comment is read back from
        // there.
        assertEquals("Released", ((CustomsDocumentComplete) edited.getValue(CustomsDocumentComplete.class)).getComment());
    }
}

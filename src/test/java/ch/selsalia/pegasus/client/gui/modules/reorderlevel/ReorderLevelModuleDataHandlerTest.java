/*
 * Takes a reorder level through create, search, reopen and update, using one handler for every
 * step. The item comes from createEmptyNode, is given the name Dry store and the number 12, and is
 * saved. The test then checks that it has an id, that HOME is its only location and that a search
 * finds it. A light row holding only that id is reopened into a full item, renamed to Dry store B
 * and updated.
 */
package ch.selsalia.pegasus.client.gui.modules.reorderlevel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.selsalia.pegasus.client.gui.modules.shared.ScreenJobs;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.ordering.reorderlevel.ReorderLevelComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.reorderlevel.ReorderLevelLight;
import ch.selsalia.pegasus.server.core.dtos.search.ReorderLevelSearchConfiguration;

import java.util.List;

import org.junit.jupiter.api.Test;

class ReorderLevelModuleDataHandlerTest {

    /**
     * Built with 0 and null and reused for create, reopen and update, so every step goes through
     * the same instance.
     */
    private final ReorderLevelModuleDataHandler handler = new ReorderLevelModuleDataHandler(0, null);

    /**
     * The opened and edited nodes use the raw Node type, which is why these warnings are
     * suppressed.
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    @Test
    void newReorderLevelIsSavedFoundOpenedAndSavedAgain() throws Exception {
        // the new item as the screen creates it
        ReorderLevelComplete item = handler.createEmptyNode().getValue(ReorderLevelComplete.class);
        item.setName("Dry store");
        item.setNumber(12);
        Node<ReorderLevelComplete> node = ScreenJobs.node(item);
        ScreenJobs.run(l -> handler.createNewData(node, l, false, null));
        ReorderLevelComplete saved = node.getValue(ReorderLevelComplete.class);
        assertNotNull(saved.getId());
        assertEquals(List.of(ScreenJobs.HOME), saved.getEligibleLocations());
        List<ReorderLevelLight> found = ScreenJobs.search(new ReorderLevelSearchConfiguration());
        assertTrue(found.stream().anyMatch(f -> saved.getId().equals(f.getId())));

        // Only the id is copied into the light row, so the name and number checked below must come
        // from reloadDataBeforeOpening.
        ReorderLevelLight row = new ReorderLevelLight();
        row.setId(saved.getId());
        Node opened = ScreenJobs.node(row);
        ScreenJobs.run(l -> handler.reloadDataBeforeOpening(opened, l, null));
        ReorderLevelComplete again = (ReorderLevelComplete) opened.getValue(ReorderLevelComplete.class);
        assertEquals("Dry store", again.getName());
        assertEquals(12, again.getNumber());
        again.setName("Dry store B");
        // A new node wraps the changed item, and the final assertion reads the name back from this
        // node after updateData.
        Node edited = ScreenJobs.node(again);
        ScreenJobs.run(l -> handler.updateData(edited, l, null));
        assertEquals("Dry store B", ((ReorderLevelComplete) edited.getValue(ReorderLevelComplete.class)).getName());
    }
}

/*
 * Runs one item substitution through the module's data handler: create, search, reopen by id, then
 * update. The item starts from the handler's empty node and gets a name and a number. Creation
 * must assign an id, and the search must return it. The reload must return the name and number
 * before the renamed item is saved again.
 */
package ch.selsalia.pegasus.client.gui.modules.itemsubstitution;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.selsalia.pegasus.client.gui.modules.shared.ScreenJobs;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.production.ItemSubstitutionComplete;
import ch.selsalia.pegasus.server.core.dtos.production.ItemSubstitutionLight;
import ch.selsalia.pegasus.server.core.dtos.search.ItemSubstitutionSearchConfiguration;

import java.util.List;

import org.junit.jupiter.api.Test;

class ItemSubstitutionModuleDataHandlerTest {

    /**
     * JUnit creates a new instance for each test method by default, so the handler is fresh for
     * each test.
     */
    private final ItemSubstitutionModuleDataHandler handler = new ItemSubstitutionModuleDataHandler(0, null);

    @SuppressWarnings({ "unchecked", "rawtypes" })
    @Test
    void newSubstitutionIsSavedFoundOpenedAndSavedAgain() throws Exception {
        // the new item as the screen creates it
        ItemSubstitutionComplete item = handler.createEmptyNode().getValue(ItemSubstitutionComplete.class);
        item.setName("Milk swap");
        item.setNumber(4);
        // The node wraps the filled item, and createNewData replaces its value with the saved one
        // that the next line reads.
        Node<ItemSubstitutionComplete> node = ScreenJobs.node(item);
        ScreenJobs.run(l -> handler.createNewData(node, l, false, null));
        ItemSubstitutionComplete saved = node.getValue(ItemSubstitutionComplete.class);
        assertNotNull(saved.getId());
        List<ItemSubstitutionLight> found = ScreenJobs.search(new ItemSubstitutionSearchConfiguration());
        assertTrue(found.stream().anyMatch(f -> saved.getId().equals(f.getId())));

        // Only the id is set on the light row, so the name and number asserted below must come
        // from reloadDataBeforeOpening.
        ItemSubstitutionLight row = new ItemSubstitutionLight();
        row.setId(saved.getId());
        Node opened = ScreenJobs.node(row);
        ScreenJobs.run(l -> handler.reloadDataBeforeOpening(opened, l, null));
        ItemSubstitutionComplete again = (ItemSubstitutionComplete) opened.getValue(ItemSubstitutionComplete.class);
        assertEquals("Milk swap", again.getName());
        assertEquals(4, again.getNumber());
        // The name moves from "Milk swap" to "Milk swap 2", and the edited node must hold the new
        // name after updateData.
        again.setName("Milk swap 2");
        Node edited = ScreenJobs.node(again);
        ScreenJobs.run(l -> handler.updateData(edited, l, null));
        assertEquals("Milk swap 2", ((ItemSubstitutionComplete) edited.getValue(ItemSubstitutionComplete.class)).getName());
    }
}

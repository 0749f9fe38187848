/*
 * Checks the recipe check-in group handler against the services behind ScreenJobs. A new group is
 * created with createNewData, found by a search without criteria, reopened by id with
 * reloadDataBeforeOpening, and saved again with updateData. Each handler call runs inside
 * ScreenJobs.run.
 */
package ch.selsalia.pegasus.client.gui.modules.checkin.recipe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.selsalia.pegasus.client.gui.modules.shared.ScreenJobs;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.recipe.RecipeStockCheckinGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.recipe.RecipeStockCheckinGroupLight;
import ch.selsalia.pegasus.server.core.dtos.search.RecipeStockCheckinGroupSearchConfiguration;

import java.util.List;

import org.junit.jupiter.api.Test;

class RecipeGroupStockCheckinModuleDataHandlerTest {

    private final RecipeGroupStockCheckinModuleDataHandler handler = new RecipeGroupStockCheckinModuleDataHandler(0, null);

    @SuppressWarnings({ "unchecked", "rawtypes" })
    @Test
    void newRecipeCheckinGroupIsSavedFoundOpenedAndSavedAgain() throws Exception {
        // the new item as the screen creates it
        RecipeStockCheckinGroupComplete item = handler.createEmptyNode().getValue(RecipeStockCheckinGroupComplete.class);
        item.setName("Sauces");
        item.setDescription("Cold kitchen");
        Node<RecipeStockCheckinGroupComplete> node = ScreenJobs.node(item);
        // After createNewData returns, the node holds the stored group. A non-null id shows that
        // the save went through.
        ScreenJobs.run(l -> handler.createNewData(node, l, false, null));
        RecipeStockCheckinGroupComplete saved = node.getValue(RecipeStockCheckinGroupComplete.class);
        assertNotNull(saved.getId());
        // The test never sets eligible locations. The saved group still has exactly one:
        // ScreenJobs.HOME.
        assertEquals(List.of(ScreenJobs.HOME), saved.getEligibleLocations());
        List<RecipeStockCheckinGroupLight> found = ScreenJobs.search(new RecipeStockCheckinGroupSearchConfiguration());
        // Other groups may also match the empty search, so only the presence of the new id is
        // checked.
        assertTrue(found.stream().anyMatch(f -> saved.getId().equals(f.getId())));

        // Only the id is set. reloadDataBeforeOpening must replace the node's value with the
        // complete group loaded by that id, or the cast below fails.
        RecipeStockCheckinGroupLight row = new RecipeStockCheckinGroupLight();
        row.setId(saved.getId());
        Node opened = ScreenJobs.node(row);
        ScreenJobs.run(l -> handler.reloadDataBeforeOpening(opened, l, null));
        RecipeStockCheckinGroupComplete again = (RecipeStockCheckinGroupComplete) opened.getValue(RecipeStockCheckinGroupComplete.class);
        assertEquals("Sauces", again.getName());
        assertEquals("Cold kitchen", again.getDescription());
        // Only the description changes, so the last check shows that updateData stores an edited
        // field and leaves the result in the node.
        again.setDescription("Hot kitchen");
        Node edited = ScreenJobs.node(again);
        ScreenJobs.run(l -> handler.updateData(edited, l, null));
        assertEquals("Hot kitchen", ((RecipeStockCheckinGroupComplete) edited.getValue(RecipeStockCheckinGroupComplete.class)).getDescription());
    }
}

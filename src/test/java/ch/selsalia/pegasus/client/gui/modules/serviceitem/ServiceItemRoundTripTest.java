/*
 * Calls the recipe and search service managers directly, without a data handler or node, to create
 * a recipe flagged as service item, find it through a search narrowed to service items, reread it
 * and renumber it.
 */
package ch.selsalia.pegasus.client.gui.modules.serviceitem;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.selsalia.pegasus.client.ejb.StandInSettings;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.recipe.RecipeServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.search.SearchServiceManager;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeReference;
import ch.selsalia.pegasus.server.core.dtos.search.RecipeSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.TimestampWrapper;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The service item screen's job (the recipe screen narrowed to service items): a service item is
 * saved, the screen's search for service items finds it, it opens again and is changed.
 */
class ServiceItemRoundTripTest {

    @BeforeAll
    static void pointAtStandIn() {
        StandInSettings.apply();
    }

    @Test
    void savedServiceItemIsFoundOpenedAndChanged() throws Exception {
        RecipeServiceManager recipes = ServiceManagerRegistry.getService(RecipeServiceManager.class);
        RecipeComplete item = new RecipeComplete();
        item.setNumber(7);
        item.setServiceItem(true);
        // The id is taken from the manager's answer, not from the item passed in.
        Long id = recipes.createRecipe(item).getValue().getId();

        RecipeSearchConfiguration search = new RecipeSearchConfiguration();
        search.setServiceItem(true);
        // Both conditions must hold for the same result; the id alone would not show that the
        // service item flag survived the save and the search.
        assertTrue(ServiceManagerRegistry.getService(SearchServiceManager.class).search(search).getResults().stream()
                .anyMatch(r -> id.equals(r.getId()) && Boolean.TRUE.equals(r.getServiceItem())));

        RecipeComplete opened = recipes.getRecipe(new RecipeReference(id)).getValue();
        assertEquals(7, opened.getNumber());
        opened.setNumber(8);
        // The update is given the current time in its timestamp wrapper; the reread below shows
        // whether the new number was stored.
        recipes.updateRecipe(opened, new TimestampWrapper(System.currentTimeMillis()));
        assertEquals(8, recipes.getRecipe(new RecipeReference(id)).getValue().getNumber());
    }
}

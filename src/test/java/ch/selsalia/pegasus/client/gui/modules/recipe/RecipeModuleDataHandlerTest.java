/*
 * Tests the recipe module data handler on three points. A new recipe saved with createNewData gets
 * an id and HOME as its only location, and its draft variant keeps only ingredients that have an
 * article, numbered 1 and 2. That variant's validity period also takes on the recipe's period, and
 * the recipe can be found by a search. A compound ingredient that holds only a RecipeReference by
 * id receives the full recipe from processIt. The EAN sheet print right maps to its own report
 * class.
 */
package ch.selsalia.pegasus.client.gui.modules.recipe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.selsalia.pegasus.client.gui.modules.shared.ScreenJobs;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.HUDToolkit;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.CompoundIngredientComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.IngredientComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeReference;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.SimpleIngredientComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RecipeAccess;
import ch.selsalia.pegasus.server.core.dtos.search.RecipeSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;

import java.sql.Date;
import java.util.List;

import org.junit.jupiter.api.Test;

class RecipeModuleDataHandlerTest {

    /**
     * Milliseconds in a day: 24 * 3600 * 1000 = 86,400,000. The 24L makes the product a long, so
     * offsets such as 90 * DAY are computed in long arithmetic.
     */
    private static final long DAY = 24L * 3600 * 1000;

    /**
     * Builds a simple ingredient with the given sequence number. A null article name leaves the
     * article unset, which is the case the first test expects the handler to drop.
     */
    private static SimpleIngredientComplete ingredient(String article, int sequence) {
        SimpleIngredientComplete i = new SimpleIngredientComplete();
        if (article != null) {
            BasicArticleComplete a = new BasicArticleComplete();
            a.setName(article);
            i.setArticle(a);
        }
        i.setSequenceNumber(sequence);
        return i;
    }

    @Test
    void aNewRecipeDropsIngredientsWithoutArticleRenumbersTheRestAndItsVariantSpansTheRecipesPeriod() throws Exception {
        long start = 1_700_000_000_000L;
        RecipeComplete recipe = new RecipeComplete();
        // The recipe spans 90 days from start, while the variant below covers only day 10 to day
        // 11. The closing assertions therefore show that the saved variant's period was replaced
        // by the recipe's.
        recipe.setPeriod(new PeriodComplete(new Date(start), new Date(start + 90 * DAY)));
        RecipeVariantComplete variant = new RecipeVariantComplete();
        variant.setName("Rösti");
        variant.setValidityPeriod(new PeriodComplete(new Date(start + 10 * DAY), new Date(start + 11 * DAY)));
        variant.getIngredients().add(ingredient("Potatoes", 1));
        // The middle ingredient has no article. After saving, only Potatoes and Butter remain, and
        // their sequence numbers go from 1 and 3 to 1 and 2.
        variant.getIngredients().add(ingredient(null, 2));
        variant.getIngredients().add(ingredient("Butter", 3));
        recipe.getVariants().add(variant);
        Node<RecipeComplete> node = ScreenJobs.node(recipe);
        // createNewData runs with the loader l, and the saved recipe is then read back from the
        // same node.
        ScreenJobs.run(l -> new RecipeModuleDataHandler(0, null).createNewData(node, l, false, null));

        RecipeComplete saved = node.getValue();
        assertNotNull(saved.getId());
        assertEquals(List.of(ScreenJobs.HOME), saved.getEligibleLocations());
        RecipeVariantComplete current = (RecipeVariantComplete) saved.getCurrentVariant();
        assertEquals(ModificationStateE.DRAFT, current.getState());
        assertEquals(List.of("Potatoes", "Butter"), current.getIngredients().stream()
                .map(i -> ((SimpleIngredientComplete) i).getArticle().getName()).toList());
        assertEquals(List.of(1, 2), current.getIngredients().stream().map(IngredientComplete::getSequenceNumber).toList());
        assertEquals(saved.getPeriod().getStartDate().getTime(), current.getValidityPeriod().getStartDate().getTime());
        assertEquals(saved.getPeriod().getEndDate().getTime(), current.getValidityPeriod().getEndDate().getTime());

        // The search configuration is empty, and the test only asks that the new id be among the
        // results, not that it be the only one.
        List<RecipeComplete> found = ScreenJobs.search(new RecipeSearchConfiguration());
        assertTrue(found.stream().anyMatch(f -> saved.getId().equals(f.getId())));
    }

    /** A compound ingredient whose recipe was picked as a reference gets the full recipe when the variant is opened. */
    @Test
    void aCompoundIngredientsPickedRecipeIsLoadedInFull() throws Exception {
        long start = 1_700_000_000_000L;
        RecipeComplete recipe = new RecipeComplete();
        recipe.setPeriod(new PeriodComplete(new Date(start), new Date(start + 90 * DAY)));
        RecipeVariantComplete variant = new RecipeVariantComplete();
        variant.setName("Sauce");
        variant.setValidityPeriod(new PeriodComplete(new Date(start), new Date(start + 90 * DAY)));
        recipe.getVariants().add(variant);
        Node<RecipeComplete> saved = ScreenJobs.node(recipe);
        ScreenJobs.run(l -> new RecipeModuleDataHandler(0, null).createNewData(saved, l, false, null));
        // This id is what the compound ingredient below refers to.
        Long id = saved.getValue().getId();

        Node<IngredientComplete> ingredient = ScreenJobs.node((IngredientComplete) new CompoundIngredientComplete());
        // Only a reference carrying the id is placed on the child named recipe; the assertions
        // below expect processIt to put a full RecipeComplete with the same id there.
        ingredient.getChildNamed("recipe").setValue(new RecipeReference(id), 0L);
        RecipeModuleDataHandler.processIt(ingredient);

        RecipeComplete loaded = (RecipeComplete) ingredient.getChildNamed("recipe").getValue(RecipeComplete.class);
        assertNotNull(loaded, "the full recipe was fetched");
        assertEquals(id, loaded.getId());
    }

    @Test
    void theRecipesEanSheetOpensTheRecipesOwnPrint() {
        // The invoker maps to a fully qualified class name given as a string, so moving or
        // renaming the report class breaks this test.
        assertEquals("ch.selsalia.pegasus.client.gui.submodules.print.recipe.ean.PrintRecipeEanSheetReport",
                HUDToolkit.getScreenClassForInvoker(RecipeAccess.PRINT_RECIPE_EAN_SHEET));
    }
}

/*
 * Maps a kitchen forecast recipe type to its localized word. It shows whether products come
 * directly, through recipes nested in recipes, or both.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.KitchenForecastRecipeTypeE;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class KitchenForecastRecipeTypeEConverter implements Converter<KitchenForecastRecipeTypeE, String>
{

    public String convert(KitchenForecastRecipeTypeE o, Node<KitchenForecastRecipeTypeE> currentNode, Object... param)
    {
        if (o == null)
        {
            return NULL_RETURN;
        }
        // Unlisted constants fall back to the null result.
        switch (o) {
            case DIRECTLY_IN_PRODUCT:
                return Words.DirectlyInProduct;
            case RECIPE_IN_RECIPE:
                return Words.RecipeInRecipe;
            case ALL:
                return Words.All;
            default:
                return NULL_RETURN;
        }
    }

    public Class<? extends KitchenForecastRecipeTypeE> getParameterClass()
    {
        return KitchenForecastRecipeTypeE.class;
    }

}

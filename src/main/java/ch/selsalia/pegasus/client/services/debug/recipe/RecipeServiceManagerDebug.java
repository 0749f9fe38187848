/*
 * Implements RecipeServiceManager so that each of its six operations fails at once: every method
 * ignores its arguments and throws a ClientGetFromServerException wrapping the e inherited from
 * AServiceManagerDebug. No method returns a value, reads its inputs or touches any state, so the
 * order of calls makes no difference.
 */
package ch.selsalia.pegasus.client.services.debug.recipe;

import ch.selsalia.pegasus.client.services.debug.AServiceManagerDebug;
import ch.selsalia.pegasus.client.services.interfaces.recipe.RecipeServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeReference;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantLight;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.TimestampWrapper;

/**
 * Debug stand-in for RecipeServiceManagerImpl: every call throws a client exception built from the inherited e.
 */
public class RecipeServiceManagerDebug extends AServiceManagerDebug implements RecipeServiceManager {

    /**
     * The recipe argument is never read, so a null or incomplete recipe fails the same way as a
     * valid one, and no OptionalWrapper, empty or filled, is returned.
     */
    @Override
    public OptionalWrapper<RecipeComplete> createRecipe(RecipeComplete recipe) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * Neither recipe nor validity is checked, so an outdated timestamp cannot be told apart from
     * any other input here, and no update takes place.
     */
    @Override
    public OptionalWrapper<RecipeComplete> updateRecipe(RecipeComplete recipe, TimestampWrapper validity) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    @Override
    public OptionalWrapper<RecipeComplete> getRecipe(RecipeReference recipe) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    @Override
    public OptionalWrapper<RecipeVariantComplete> getRecipeVariant(RecipeVariantReference recipeVariant) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * Even an empty variants list throws rather than giving back an empty ListWrapper, so a
     * caller's loop over the result never runs.
     */
    @Override
    public ListWrapper<RecipeVariantLight> getRecipeVariants(ListWrapper<RecipeVariantReference> variants) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * resolveVariant fails for every recipe and validity pair, so no variant is ever chosen.
     */
    @Override
    public OptionalWrapper<RecipeVariantComplete> resolveVariant(RecipeReference recipe, TimestampWrapper validity) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }
}

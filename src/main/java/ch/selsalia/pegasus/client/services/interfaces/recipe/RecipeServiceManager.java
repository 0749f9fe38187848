/*
 * Client-side contract for recipes and their variants, joining RecipeService with IServiceManager
 * and re-declaring each call to throw ClientServerCallException. Recipes are created, updated and
 * read as RecipeComplete. Variants are read one at a time as Complete or in bulk as Light.
 */
package ch.selsalia.pegasus.client.services.interfaces.recipe;

import ch.selsalia.pegasus.client.services.interfaces.IServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeReference;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantLight;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.TimestampWrapper;
import ch.selsalia.pegasus.server.core.services.recipe.RecipeService;

public interface RecipeServiceManager extends RecipeService, IServiceManager {

	@Override
	OptionalWrapper<RecipeComplete> createRecipe(RecipeComplete recipe) throws ClientServerCallException;

	/**
	 * Besides the recipe, the caller passes a TimestampWrapper named minVersion, the same kind of
	 * argument resolveVariant takes.
	 */
	@Override
	OptionalWrapper<RecipeComplete> updateRecipe(RecipeComplete recipe, TimestampWrapper minVersion) throws ClientServerCallException;

	@Override
	OptionalWrapper<RecipeComplete> getRecipe(RecipeReference ref) throws ClientServerCallException;

	@Override
	OptionalWrapper<RecipeVariantComplete> getRecipeVariant(RecipeVariantReference ref) throws ClientServerCallException;

	/**
	 * Resolves many references in one call and returns the lighter RecipeVariantLight form, unlike
	 * getRecipeVariant, which returns one Complete.
	 */
	@Override
	public ListWrapper<RecipeVariantLight> getRecipeVariants(ListWrapper<RecipeVariantReference> refs) throws ClientServerCallException;

	@Override
	OptionalWrapper<RecipeVariantComplete> resolveVariant(RecipeReference variant, TimestampWrapper minVersion) throws ClientServerCallException;

}

/*
 * Resolves a recipe into its recipe variant at a timestamp, and adds getComplete for looking one
 * up from a variant reference without a timestamp.
 */
package ch.selsalia.pegasus.server.core.dtos.utils.accessor;

import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantReference;

public interface RecipeVariantAccessor extends DataAccessor<RecipeVariantComplete, RecipeComplete> {

	RecipeVariantComplete getComplete(RecipeVariantReference variant) throws Exception;

}

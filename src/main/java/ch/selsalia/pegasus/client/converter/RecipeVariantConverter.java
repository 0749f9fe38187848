/*
 * Shows a recipe variant as its recipe number and name, for example "12 - Dough".
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantLight;

public class RecipeVariantConverter implements Converter<RecipeVariantLight, String> {

	@Override
	public String convert(RecipeVariantLight o, Node<RecipeVariantLight> currentNode, Object... param) {
		if (o == null) {
			return NULL_RETURN;
		} else {
			// The number comes from the linked recipe when there is one, otherwise from the
			// variant's own recipe number.
			Integer number = o.getRecipe() != null ? o.getRecipe().getNumber() : o.getRecipeNumber();
			return number.toString() + " - " + o.getName();
		}
	}

	@Override
	public Class<? extends RecipeVariantLight> getParameterClass() {
		return RecipeVariantLight.class;
	}

}

/*
 * Shows a recipe variant as its recipe number and name followed by its validity period, as in "12
 * - Dough (start - end)", with both dates formatted by the registered DateConverter.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantLight;

public class RecipeVariantConverter2 implements Converter<RecipeVariantLight, String> {

	@Override
	public String convert(RecipeVariantLight o, Node<RecipeVariantLight> currentNode, Object... param) {
		if (o == null) {
			return NULL_RETURN;
		} else {
			DateConverter converter = ConverterRegistry.getConverter(DateConverter.class);
			// The recipe number is taken from the linked recipe when set, otherwise from the
			// variant's stored recipe number.
			Integer number = o.getRecipe() != null ? o.getRecipe().getNumber() : o.getRecipeNumber();
			return number.toString() + " - " + o.getName() + " (" + converter.convert(o.getValidityPeriod().getStartDate(), null) + " - " + converter.convert(o.getValidityPeriod().getEndDate(), null) + ")";
		}
	}

	@Override
	public Class<? extends RecipeVariantLight> getParameterClass() {
		return RecipeVariantLight.class;
	}

}

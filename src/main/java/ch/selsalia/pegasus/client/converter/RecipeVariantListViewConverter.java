/*
 * Shows the recipe variant held by currentNode as its recipe text followed by its validity period,
 * and ignores o.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantLight;

public class RecipeVariantListViewConverter implements Converter<RecipeVariantLight, String> {

	@Override
	public String convert(RecipeVariantLight o, Node<RecipeVariantLight> currentNode, Object... param) {
		// The value is read from the node, not from o, so currentNode must be non-null; a node
		// without a variant shows "-".
		RecipeVariantLight value = currentNode.getValue(RecipeVariantLight.class);
		if (value == null) {
			return "-";
		}

		DateConverter dateConverter = ConverterRegistry.getConverter(DateConverter.class);
		RecipeConverter recipeConverter = ConverterRegistry.getConverter(RecipeConverter.class);

		// The recipe part comes from RecipeConverter, so a missing recipe or one numbered -1 shows
		// as NULL_RETURN text. Both dates go through DateConverter.
		return recipeConverter.convert(value.getRecipe(), null) + " (" + dateConverter.convert(value.getValidityPeriod().getStartDate(), null) + " - " + dateConverter.convert(value.getValidityPeriod().getEndDate(), null) + ")";
	}

	@Override
	public Class<? extends RecipeVariantLight> getParameterClass() {
		return RecipeVariantLight.class;
	}

}

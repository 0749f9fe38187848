/*
 * Shows a recipe category by its name alone, with NULL_RETURN for a null category; the node and
 * params are ignored.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeCategoryLight;

public class SingleRecipeCategoryConverter implements Converter<RecipeCategoryLight, String> {

	@Override
	public String convert(RecipeCategoryLight o, Node<RecipeCategoryLight> currentNode, Object... params) {
		if (o == null) {
			return NULL_RETURN;
		}
		return o.getName();
	}

	@Override
	public Class<? extends RecipeCategoryLight> getParameterClass() {
		return RecipeCategoryLight.class;
	}

}

/*
 * Shows a recipe as its number and the name of its current variant, for example "42 - Base".
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;

public class RecipeConverter implements Converter<RecipeComplete, String> {

	@Override
	public String convert(RecipeComplete o, Node<RecipeComplete> currentNode, Object... param) {
		if (o == null) {
			return NULL_RETURN;
		} else {
			// A recipe numbered -1 is shown as NULL_RETURN, the same as a missing recipe.
			if (o.getNumber().intValue() == -1) {
				return NULL_RETURN;
			} else {
				Integer number = o.getNumber();
				return number.toString() + " - " + o.getCurrentVariant().getName();
			}
		}
	}

	@Override
	public Class<? extends RecipeComplete> getParameterClass() {
		return RecipeComplete.class;
	}

}

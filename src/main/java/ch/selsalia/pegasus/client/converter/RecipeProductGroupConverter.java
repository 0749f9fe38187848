/*
 * Shows a recipe product group as its code, or NULL_RETURN when no group is given; the code is
 * returned unchanged.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.RecipeProductGroupComplete;

public class RecipeProductGroupConverter implements Converter<RecipeProductGroupComplete, String> {

	@Override
	public String convert(RecipeProductGroupComplete o, Node<RecipeProductGroupComplete> currentNode, Object... param) {
		if (o == null) {
			return Converter.NULL_RETURN;
		} else {
			return o.getCode();
		}
	}

	@Override
	public Class<? extends RecipeProductGroupComplete> getParameterClass() {
		return RecipeProductGroupComplete.class;
	}

}

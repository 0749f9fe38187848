/*
 * Shows a nutrition category by its code alone, or NULL_RETURN when no category is given; the code
 * is returned unchanged.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.NutritionCategoryComplete;

public class NutritionCategoryConverter implements Converter<NutritionCategoryComplete, String> {

	@Override
	public String convert(final NutritionCategoryComplete o, final Node<NutritionCategoryComplete> currentNode,
			final Object... param) {
		if (o == null) {
			return NULL_RETURN;
		}
		return o.getCode();
	}

	@Override
	public Class<? extends NutritionCategoryComplete> getParameterClass() {
		return NutritionCategoryComplete.class;
	}

}

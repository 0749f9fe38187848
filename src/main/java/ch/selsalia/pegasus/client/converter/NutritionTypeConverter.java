/*
 * Shows a nutrition type by its code, or NULL_RETURN for a null type, in the same way as the
 * nutrition category converter.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.NutritionTypeComplete;

public class NutritionTypeConverter implements Converter<NutritionTypeComplete, String> {

	@Override
	public String convert(final NutritionTypeComplete o, final Node<NutritionTypeComplete> currentNode,
			final Object... param) {
		if (o == null) {
			return NULL_RETURN;
		}
		return o.getCode();
	}

	@Override
	public Class<? extends NutritionTypeComplete> getParameterClass() {
		return NutritionTypeComplete.class;
	}

}

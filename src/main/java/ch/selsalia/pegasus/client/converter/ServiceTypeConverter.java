/*
 * Formats a catering service type as its code followed by its description in parentheses, or
 * NULL_RETURN for null input.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceTypeComplete;

public class ServiceTypeConverter implements Converter<CateringServiceTypeComplete, String> {

	@Override
	public String convert(CateringServiceTypeComplete o, Node<CateringServiceTypeComplete> currentNode,
			Object... params) {
		if (o == null) {
			return NULL_RETURN;
		}

		// For code "BRK" and description "Breakfast" this yields "BRK (Breakfast)".
		return o.getCode() + " (" + o.getDescription() + ")";
	}

	@Override
	public Class<? extends CateringServiceTypeComplete> getParameterClass() {
		return CateringServiceTypeComplete.class;
	}

}

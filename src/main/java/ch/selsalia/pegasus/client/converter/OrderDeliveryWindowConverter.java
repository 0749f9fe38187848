/*
 * Renders a delivery window as its description with its value in brackets.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderDeliveryWindowComplete;

public class OrderDeliveryWindowConverter implements Converter<OrderDeliveryWindowComplete, String> {
	
	@Override
	public String convert(OrderDeliveryWindowComplete o, Node<OrderDeliveryWindowComplete> currentNode, Object... param) {
		if (o == null) {
			return NULL_RETURN;
		}
		// For description "D" and value 2 the result is "D (2)". A null window returns NULL_RETURN
		// before any getter runs.
		return o.getDescription() + " (" + o.getValue() + ")";
	}
	
	@Override
	public Class<? extends OrderDeliveryWindowComplete> getParameterClass() {
		return OrderDeliveryWindowComplete.class;
	}
	
}

/*
 * Renders an order type as its name and returns NULL_RETURN for null, so the name getter is only
 * reached on a real object.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.supply.OrderTypeComplete;

public class OrderTypeConverter implements Converter<OrderTypeComplete, String> {
	
	@Override
	public String convert(OrderTypeComplete o, Node<OrderTypeComplete> currentNode, Object... param) {
		if (o == null) {
			return NULL_RETURN;
		}
		return o.getName();
	}
	
	@Override
	public Class<? extends OrderTypeComplete> getParameterClass() {
		return OrderTypeComplete.class;
	}
	
}

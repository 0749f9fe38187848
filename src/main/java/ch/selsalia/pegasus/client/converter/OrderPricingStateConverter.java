/*
 * Renders an order pricing state as its toString and treats a missing state as UNCHECKED.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderPricingStateE;

public class OrderPricingStateConverter implements Converter<OrderPricingStateE, String> {
	
	@Override
	public String convert(OrderPricingStateE o, Node<OrderPricingStateE> currentNode, Object... param) {
		// A null input does not give NULL_RETURN here; it shows the UNCHECKED text, so an unset
		// state reads as unchecked.
		OrderPricingStateE s = OrderPricingStateE.UNCHECKED;
		if (o != null) {
			s = o;
		}
		return s.toString();
	}
	
	@Override
	public Class<? extends OrderPricingStateE> getParameterClass() {
		return OrderPricingStateE.class;
	}
	
}

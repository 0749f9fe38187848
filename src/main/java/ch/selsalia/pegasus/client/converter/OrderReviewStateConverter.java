/*
 * Renders an order review state as its toString and treats a missing state as UNCHECKED.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderReviewStateE;

public class OrderReviewStateConverter implements Converter<OrderReviewStateE, String> {
	
	@Override
	public String convert(OrderReviewStateE o, Node<OrderReviewStateE> currentNode, Object... param) {
		// A null input does not give NULL_RETURN here; it shows the UNCHECKED text, so an unset
		// state reads as unchecked.
		OrderReviewStateE s = OrderReviewStateE.UNCHECKED;
		if (o != null) {
			s = o;
		}
		return s.toString();
	}
	
	@Override
	public Class<? extends OrderReviewStateE> getParameterClass() {
		return OrderReviewStateE.class;
	}
	
}

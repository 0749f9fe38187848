/*
 * Renders a purchase order's order date and scheduled delivery date as two labelled values on one
 * line. Both dates are formatted by the DateConverter taken from the registry.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class OrderInfoConverter implements Converter<PurchaseOrderLight, String> {
	
	@Override
	public String convert(PurchaseOrderLight o, Node<PurchaseOrderLight> currentNode, Object... param) {
		if (o == null) {
			return NULL_RETURN;
		}
		DateConverter od = ConverterRegistry.getConverter(DateConverter.class);
		// The labels come from Words, giving "<order date label>: <date> <delivery date label>:
		// <date>" with a single space between the two parts.
		String t = Words.OrderDate + ": " + od.convert(o.getOrderDate(), null);
		t += " " + Words.ScheduledDeliveryDate + ": " + od.convert(o.getDeliveryDate(), null);
		
		return t;
	}
	
	@Override
	public Class<? extends PurchaseOrderLight> getParameterClass() {
		return PurchaseOrderLight.class;
	}
	
}

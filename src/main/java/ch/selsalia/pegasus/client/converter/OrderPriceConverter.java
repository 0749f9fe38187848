/*
 * Prefixes the text that PriceConverter1 gives for a PriceComplete with the order costs label.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class OrderPriceConverter implements Converter {
	
	@Override
	public String convert(Object o, Node currentNode, Object... param) {
		PriceConverter1 c = ConverterRegistry.getConverter(PriceConverter1.class);
		// The node and extra parameters are passed on unchanged. Any input that is not a
		// PriceComplete fails on this cast.
		return Words.OrderCosts + ": " + c.convert((PriceComplete) o, currentNode, param);
	}
	
	@Override
	public Class getParameterClass() {
		return null;
	}
	
}

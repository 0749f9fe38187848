/*
 * Turns a price into a display label: the fixed calculated-sales-price word, a space, then the
 * text the registered PriceConverter1 makes of the price.
 */
package ch.selsalia.pegasus.client.gui.modules.product.details.utils;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.PriceConverter1;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class CalculatedPriceConverter implements Converter<PriceComplete, String> {

	private String prefix = Words.CalculatedSalesPrice;

	@Override
	public String convert(PriceComplete o, Node<PriceComplete> currentNode, Object... param) {

		// A null price yields the bare prefix, with no trailing space.
		if (o == null) {
			return prefix;
		}
		PriceConverter1 p = ConverterRegistry.getConverter(PriceConverter1.class);
		// The current node is not passed on; null goes in its place.
		return prefix + " " + p.convert(o, null);
	}

	@Override
	public Class<? extends PriceComplete> getParameterClass() {
		return PriceComplete.class;
	}

}

/*
 * Formats the old price of a price calculation entry as "amount / unit". Unlike the sibling
 * converters, it reads both the amount and its unit straight from the entry object and ignores the
 * node.
 */
package ch.selsalia.pegasus.client.gui.modules.articlepricecalculator.details.utils;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.PriceConverter2;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceCalculationEntryComplete;

public class ArticlePriceCalculationEntryConverter implements
	Converter<ArticlePriceCalculationEntryComplete, String> {

	@Override
	public String convert(ArticlePriceCalculationEntryComplete o, Node<ArticlePriceCalculationEntryComplete> currentNode,
		Object... param) {
		if (o == null) {
			return NULL_RETURN;
		}
		PriceConverter2 c = ConverterRegistry.getConverter(PriceConverter2.class);
		// The node argument plays no part here. The old price unit must be non-null, or
		// getShortName throws. Example: an old price rendered as 5.00 with unit kg gives "5.00 /
		// kg".
		return c.convert(o.getOldPrice(), null) + " / " + o.getOldPriceUnit().getShortName();
	}

	@Override
	public Class<? extends ArticlePriceCalculationEntryComplete> getParameterClass() {
		return ArticlePriceCalculationEntryComplete.class;
	}

}

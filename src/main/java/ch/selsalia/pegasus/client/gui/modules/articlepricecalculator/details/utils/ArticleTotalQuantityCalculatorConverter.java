/*
 * Formats the total quantity of a price calculation entry as text. The quantity is read from the
 * node's totalQuantity child and rendered by the registry's QuantityConverter2Decimal.
 */
package ch.selsalia.pegasus.client.gui.modules.articlepricecalculator.details.utils;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.QuantityConverter2Decimal;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceCalculationEntryComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceCalculationEntryComplete_;

public class ArticleTotalQuantityCalculatorConverter implements
	Converter<ArticlePriceCalculationEntryComplete, String> {

	@Override
	public String convert(ArticlePriceCalculationEntryComplete o, Node<ArticlePriceCalculationEntryComplete> n, Object... param) {
		if (o == null) {
			return NULL_RETURN;
		}
		// The quantity comes from the node tree, not from o, so edits held in the node show up in
		// the text.
		QuantityComplete p = n
			.getChildNamed(ArticlePriceCalculationEntryComplete_.totalQuantity).getValue();
		QuantityConverter2Decimal c = ConverterRegistry.getConverter(QuantityConverter2Decimal.class);
		// The result is only the quantity converter's output, with no unit short name added by
		// this class as the price converters do. The quantity converter gets a null node, so it
		// works from the QuantityComplete value alone.
		return c.convert(p, null);
	}

	@Override
	public Class<? extends ArticlePriceCalculationEntryComplete> getParameterClass() {
		return ArticlePriceCalculationEntryComplete.class;
	}

}

/*
 * Formats the total costs of a price calculation entry as text. The amount is read from the node's
 * totalCosts child and rendered by the registry's PriceConverter2.
 */
package ch.selsalia.pegasus.client.gui.modules.articlepricecalculator.details.utils;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.PriceConverter2;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceCalculationEntryComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceCalculationEntryComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;

public class ArticleTotalPriceCalculatorConverter implements
	Converter<ArticlePriceCalculationEntryComplete, String> {

	@Override
	public String convert(ArticlePriceCalculationEntryComplete o, Node<ArticlePriceCalculationEntryComplete> n, Object... param) {
		if (o == null) {
			return NULL_RETURN;
		}
		// The value is taken from the node tree rather than from o, so the shown total is whatever
		// the node currently holds.
		PriceComplete p = n
			.getChildNamed(ArticlePriceCalculationEntryComplete_.totalCosts).getValue();
		PriceConverter2 c = ConverterRegistry.getConverter(PriceConverter2.class);
		// No " / unit" suffix is added here, unlike the per-unit price converters, so the result
		// is just the converter's rendering of the amount. The null node argument means the price
		// converter gets no node context.
		return c.convert(p, null);
	}

	@Override
	public Class<? extends ArticlePriceCalculationEntryComplete> getParameterClass() {
		return ArticlePriceCalculationEntryComplete.class;
	}

}

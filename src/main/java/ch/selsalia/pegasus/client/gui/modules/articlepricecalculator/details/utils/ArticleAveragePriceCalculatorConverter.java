/*
 * Formats the average price of a price calculation entry as text. The amount comes from the node's
 * averagePrice child and the unit from the entry itself. The amount is rendered by the registry's
 * PriceConverter2 and joined to the unit's short name with " / ".
 */
package ch.selsalia.pegasus.client.gui.modules.articlepricecalculator.details.utils;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.PriceConverter2;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceCalculationEntryComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceCalculationEntryComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;

public class ArticleAveragePriceCalculatorConverter implements
	Converter<ArticlePriceCalculationEntryComplete, String> {

	@Override
	public String convert(ArticlePriceCalculationEntryComplete o, Node<ArticlePriceCalculationEntryComplete> currentNode,
		Object... param) {
		if (o == null) {
			return NULL_RETURN;
		}
		// The price comes from the node tree, not from o, so the text shows whatever value the
		// node currently holds.
		PriceComplete p = currentNode
			.getChildNamed(ArticlePriceCalculationEntryComplete_.averagePrice).getValue();
		PriceConverter2 c = ConverterRegistry.getConverter(PriceConverter2.class);
		// The price converter is given no node. The unit must be set on o, or getShortName throws.
		// Example: if the amount renders as 12.50 and the unit short name is kg, the result is
		// "12.50 / kg".
		return c.convert(p, null) + " / " + o.getAveragePriceUnit().getShortName();
	}

	@Override
	public Class<? extends ArticlePriceCalculationEntryComplete> getParameterClass() {
		return ArticlePriceCalculationEntryComplete.class;
	}

}

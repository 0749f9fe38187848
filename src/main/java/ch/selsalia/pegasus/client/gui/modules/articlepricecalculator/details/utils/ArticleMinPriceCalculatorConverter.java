/*
 * Formats the minimum price of a price calculation entry as text. The amount comes from the node's
 * minPrice child and the unit from the entry. PriceConverter2 from the registry renders the
 * amount, and the unit's short name follows after " / ".
 */
package ch.selsalia.pegasus.client.gui.modules.articlepricecalculator.details.utils;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.PriceConverter2;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceCalculationEntryComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceCalculationEntryComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;

public class ArticleMinPriceCalculatorConverter implements
	Converter<ArticlePriceCalculationEntryComplete, String> {

	@Override
	public String convert(ArticlePriceCalculationEntryComplete o, Node<ArticlePriceCalculationEntryComplete> n, Object... param) {
		if (o == null) {
			return NULL_RETURN;
		}
		// The price comes from the node's child, not from o, so the text follows the value held in
		// the node tree.
		PriceComplete p = n
			.getChildNamed(ArticlePriceCalculationEntryComplete_.minPrice).getValue();
		PriceConverter2 c = ConverterRegistry.getConverter(PriceConverter2.class);
		// The unit comes from o and must be non-null, or getShortName throws. Example: an amount
		// rendered as 3.20 with unit short name kg gives "3.20 / kg".
		return c.convert(p, null) + " / " + o.getMinPriceUnit().getShortName();
	}

	@Override
	public Class<? extends ArticlePriceCalculationEntryComplete> getParameterClass() {
		return ArticlePriceCalculationEntryComplete.class;
	}

}

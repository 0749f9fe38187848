/*
 * Shows the acceptation count of a price calculation entry as text. The count is the Integer held
 * in the node's numberOfAcceptations child, not a value read from the entry object.
 */
package ch.selsalia.pegasus.client.gui.modules.articlepricecalculator.details.utils;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceCalculationEntryComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceCalculationEntryComplete_;

public class ArticleAccCountCalculatorConverter implements
	Converter<ArticlePriceCalculationEntryComplete, String> {

	@Override
	public String convert(ArticlePriceCalculationEntryComplete o, Node<ArticlePriceCalculationEntryComplete> currentNode,
		Object... param) {
		// A null entry returns the interface's NULL_RETURN constant, and the node is not read.
		if (o == null) {
			return NULL_RETURN;
		}
		Integer p = currentNode
			.getChildNamed(ArticlePriceCalculationEntryComplete_.numberOfAcceptations).getValue();
		// A missing count is shown as "0" rather than NULL_RETURN, so an entry without
		// acceptations still shows a number.
		if (p == null) {
			return "0";
		}
		return p.toString();
	}

	@Override
	public Class<? extends ArticlePriceCalculationEntryComplete> getParameterClass() {
		return ArticlePriceCalculationEntryComplete.class;
	}

}

/*
 * Maps the price calculation strategies MAX, AVERAGE, MIN and WEIGHTED_AVERAGE to Words labels. A
 * null strategy or any unlisted constant yields NULL_RETURN.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceCalculationStrategyE;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class ArticlePriceCalculationStrategyConverter implements Converter<ArticlePriceCalculationStrategyE, String> {

	@Override
	public String convert( ArticlePriceCalculationStrategyE o, Node<ArticlePriceCalculationStrategyE> currentNode, Object... param ) {
		if ( o == null ) {
			return NULL_RETURN;
		}
		switch ( o ) {
		case MAX:
			return Words.Maximum;
		case AVERAGE:
			// AVERAGE is shown with the MedianAverage label, not a separate average word, so
			// changing this line changes what users see for that strategy.
			return Words.MedianAverage;
		case MIN:
			return Words.Minimum;
		case WEIGHTED_AVERAGE:
			return Words.WeightedAverage;
		default:
			return NULL_RETURN;
		}
	}

	@Override
	public Class<? extends ArticlePriceCalculationStrategyE> getParameterClass() {
		return ArticlePriceCalculationStrategyE.class;
	}

}

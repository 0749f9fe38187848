/*
 * Shows an ArticlePriceCalculationLight as "number - name", with NULL_RETURN for a null
 * calculation.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceCalculationLight;

public class ArticlePriceCalculationConverter implements Converter<ArticlePriceCalculationLight, String> {

	@Override
	public String convert( ArticlePriceCalculationLight o, Node<ArticlePriceCalculationLight> currentNode, Object... param ) {
		if ( o == null ) {
			return NULL_RETURN;
		}
		// The name decides whether anything is shown: a calculation with a number but no name
		// still renders as NULL_RETURN, while a null number with a name prints "null - name".
		if ( o.getName() != null ) {
			return o.getNumber() + " - " + o.getName();
		}
		return NULL_RETURN;
	}

	@Override
	public Class<? extends ArticlePriceCalculationLight> getParameterClass() {
		return ArticlePriceCalculationLight.class;
	}

}

/*
 * Shows a tax rate by its name alone, without the rate value; null gives NULL_RETURN.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.product.TaxRateComplete;

public class TaxRateConverter implements Converter<TaxRateComplete, String> {

	@Override
	public String convert(TaxRateComplete o, Node<TaxRateComplete> currentNode, Object... param) {
		if (o == null) {
			return NULL_RETURN;
		} else {
			return o.getName();
		}
	}

	@Override
	public Class<? extends TaxRateComplete> getParameterClass() {
		return TaxRateComplete.class;
	}

}

/*
 * Labels a tax rate as its name followed by the percentage text that TaxRateRateConverter produces
 * for the same rate.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.product.TaxRateComplete;

public class TaxRate2Converter implements Converter<TaxRateComplete, String> {

	@Override
	public String convert(TaxRateComplete o, Node<TaxRateComplete> currentNode, Object... param) {

		if (o == null) {
			return NULL_RETURN;
		} else {
			TaxRateRateConverter rateConverter = ConverterRegistry.getConverter(TaxRateRateConverter.class);
			// The node and parameters are passed on unchanged, so name Reduced gives "Reduced "
			// plus that converter's text ending in " %".
			return o.getName() + " " + rateConverter.convert(o, currentNode, param);
		}

	}

	@Override
	public Class<? extends TaxRateComplete> getParameterClass() {
		return TaxRateComplete.class;
	}

}

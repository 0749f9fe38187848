/*
 * Shows a tax rate's numeric rate, formatted by the registered FormattedDoubleConverter2Decimals,
 * with a " %" suffix.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.product.TaxRateComplete;

public class TaxRateRateConverter implements Converter<TaxRateComplete, String> {

	@Override
	public String convert(TaxRateComplete o, Node<TaxRateComplete> currentNode, Object... param) {
		if (o == null) {
			return NULL_RETURN;
		}
		double rate = o.getRate();
		
		FormattedDoubleConverter2Decimals formatter = ConverterRegistry.getConverter(FormattedDoubleConverter2Decimals.class);
		
		// The formatter gets no node, so its output depends only on the rate value; the percent
		// sign is appended here, not by the formatter.
		return formatter.convert(rate, null) + " %";
	}

	@Override
	public Class<? extends TaxRateComplete> getParameterClass() {
		return TaxRateComplete.class;
	}

}

/*
 * Formats a Double with FormattedDoubleConverter2Decimals and appends a percent sign, returning
 * NULL_RETURN for null.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;

public class PercentConverter implements Converter<Double, String> {

	@Override
	public String convert(Double o, Node<Double> currentNode, Object... param) {
		if (o == null) {
			return NULL_RETURN;
		}
		FormattedDoubleConverter2Decimals conv = ConverterRegistry.getConverter(FormattedDoubleConverter2Decimals.class);
		
		// The number text is whatever that converter produces; this class only adds " %" after it.
		String t = conv.convert(o, null);
		t += " %";
		return t;
	}

	@Override
	public Class<? extends Double> getParameterClass() {
		return Double.class;
	}

}

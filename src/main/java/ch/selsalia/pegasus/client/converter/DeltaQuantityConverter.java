/*
 * Marks a quantity as a change by putting the capital Greek delta and a space before the text of
 * QuantityConverter1Decimal.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;

public class DeltaQuantityConverter implements Converter<Object, String> {

	@Override
	public String convert(Object o, Node<Object> currentNode, Object... param) {
		// The converter is looked up in ConverterRegistry on each call, and the node and extra
		// parameters are handed on unchanged.
		QuantityConverter1Decimal converter = ConverterRegistry.getConverter(QuantityConverter1Decimal.class);
		return "\u0394 " + converter.convert(o, currentNode, param);
	}

	@Override
	public Class<?> getParameterClass() {
		return null;
	}

}

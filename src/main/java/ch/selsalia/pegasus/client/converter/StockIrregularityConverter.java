/*
 * Negates Boolean values and returns every other value unchanged, null included; getParameterClass
 * gives null, so no single type is declared.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;

public class StockIrregularityConverter implements Converter<Object, Object> {

	@Override
	public Object convert(Object o, Node<Object> currentNode, Object... param) {
		if (o instanceof Boolean) {
			Boolean bVal = (Boolean) o;
			return !bVal;
		}
		return o;
	}

	@Override
	public Class<?> getParameterClass() {
		return null;
	}

}

/*
 * Renders a Boolean as a mark: x for true, an empty string for false and the shared null return
 * for null.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;

public class BooleanConverterX implements Converter<Boolean, String> {

	@Override
	public String convert(Boolean o, Node<Boolean> currentNode, Object... param) {
		if (o == null) {
			return NULL_RETURN;
		}
		if (o) {
			return "x";
		}
		return "";
	}

	@Override
	public Class<? extends Boolean> getParameterClass() {
		return Boolean.class;
	}

}

/*
 * Passes a string through unchanged, replacing null with the shared NULL_RETURN value.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;

public class StringConverter implements Converter<String, String> {

	@Override
	public String convert(String o, Node<String> currentNode, Object... param) {
		if (o == null) {
			return NULL_RETURN;
		} else {
			return o;
		}
	}

	@Override
	public Class<? extends String> getParameterClass() {
		return String.class;
	}

}

/*
 * Shows an Integer as its decimal text, or NULL_RETURN for null.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;

public class IntegerConverter implements Converter<Integer, String> {

	@Override
	public String convert(Integer o, Node<Integer> currentNode, Object... param) {
		if (o == null) {
			return NULL_RETURN;
		}
		return "" + o;
	}

	@Override
	public Class<? extends Integer> getParameterClass() {
		return Integer.class;
	}

}

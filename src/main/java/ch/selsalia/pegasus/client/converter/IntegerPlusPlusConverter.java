/*
 * Shows an Integer plus one, so 0 is shown as 1. Null gives NULL_RETURN.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;

public class IntegerPlusPlusConverter implements Converter<Integer, String> {

	@Override
	public String convert(Integer o, Node<Integer> currentNode, Object... param) {
		if (o == null) {
			return NULL_RETURN;
		}
		// Integer.MAX_VALUE wraps to the negative minimum under int addition.
		return "" + (o + 1);
	}

	@Override
	public Class<? extends Integer> getParameterClass() {
		return Integer.class;
	}

}

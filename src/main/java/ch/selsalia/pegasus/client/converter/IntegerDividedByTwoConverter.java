/*
 * Shows half of an Integer, using integer division that truncates toward zero: 7 gives 3 and -7
 * gives -3. Null gives NULL_RETURN.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;

public class IntegerDividedByTwoConverter implements Converter<Integer, String> {

	@Override
	public String convert(Integer o, Node<Integer> currentNode, Object... param) {
		if (o == null) {
			return NULL_RETURN;
		}
		o = o / 2;
		return "" + o;
	}

	@Override
	public Class<? extends Integer> getParameterClass() {
		return Integer.class;
	}

}

/*
 * Shows positive values after three spaces and a plus sign, and all other values after four
 * spaces: 5 gives "   +5" and -5 gives "    -5". Null gives an empty string rather than
 * NULL_RETURN.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;

public class IntegerSignedConverter implements Converter<Integer, String> {

	@Override
	public String convert(Integer o, Node<Integer> currentNode, Object... param) {
		if (o == null) {
			return "";
		}
		String sign;
		if (o > 0) {
			sign = "   +";
		} else {
			sign = "    ";
		}
		return sign + o;
	}

	@Override
	public Class<? extends Integer> getParameterClass() {
		return Integer.class;
	}

}

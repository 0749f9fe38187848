/*
 * Shows a Long in decimal form by string concatenation, so 42 becomes "42" and null becomes
 * NULL_RETURN.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;

public class LongConverter implements Converter<Long, String> {

	@Override
	public String convert(final Long o, final Node<Long> currentNode, final Object... param) {
		if (o == null) {
			return NULL_RETURN;
		}
		return "" + o;
	}

	@Override
	public Class<? extends Long> getParameterClass() {
		return Long.class;
	}

}

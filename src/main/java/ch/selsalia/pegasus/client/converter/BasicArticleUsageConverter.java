/*
 * Returns the Boolean it is given unchanged, null included; the node and the extra parameters are
 * ignored.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;

public class BasicArticleUsageConverter implements Converter<Boolean, Boolean> {

	@Override
	public Boolean convert( Boolean o, Node<Boolean> currentNode, Object... param ) {
		return o;
	}

	@Override
	public Class<? extends Boolean> getParameterClass() {
		return Boolean.class;
	}

}

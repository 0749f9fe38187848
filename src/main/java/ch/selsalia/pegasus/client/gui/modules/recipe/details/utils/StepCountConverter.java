/*
 * Produces a count suffix for a node: the converted value is ignored and the node's child count is
 * shown, such as " (3)". A null node gives an empty string.
 */
package ch.selsalia.pegasus.client.gui.modules.recipe.details.utils;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.node.impls.Node;

public class StepCountConverter implements Converter<Object, String> {

	@Override
	public String convert(final Object o, final Node<Object> currentNode, final Object... param) {
		Node n = currentNode;
		String t = "";
		if (n != null) {
			int i = n.getChildCount();
			t = " (" + i + ")";
		}
		return t;
	}

	@Override
	public Class<?> getParameterClass() {
		return null;
	}

}

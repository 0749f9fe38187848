/*
 * Converter from any value to a display string whose convert ignores its input and node, returning
 * a fixed string.
 */
package ch.selsalia.pegasus.client.gui.modules.purchaseorder.manager.utils;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.node.impls.Node;

public class DeliveryDateWindowConverter implements Converter<Object, String>{

	@Override
	public String convert(Object o, Node<Object> currentNode, Object... param) {
		return "a";
	}

	@Override
	public Class<?> getParameterClass() {
		return null;
	}

}

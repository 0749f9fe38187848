/*
 * Renders a 3D color as its red, green and blue components separated by single spaces, e.g. 255
 * 128 0, with null giving the null return.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.Color3DComplete;

public class Color3DConverter implements Converter<Color3DComplete, String> {

	@Override
	public String convert(Color3DComplete o, Node<Color3DComplete> currentNode, Object... param) {
		if (o == null) {
			return NULL_RETURN;
		}
		return o.getRed() + " " + o.getGreen() + " " + o.getBlue();
	}

	@Override
	public Class<? extends Color3DComplete> getParameterClass() {
		return Color3DComplete.class;
	}

}

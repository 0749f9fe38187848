/*
 * Converter that returns the same fixed title string for any value, node and parameters, and
 * reports no parameter class.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.flight.rcdrawerbased.utils;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.node.impls.Node;

public class ContentTableTitleConverter implements Converter {

	@Override
	public Object convert(Object o, Node currentNode, Object... param) {
		return "Is the title";
	}

	@Override
	public Class getParameterClass() {
		return null;
	}

}

/*
 * Converter that returns the same constant title string for every value. EquipementTable uses it
 * as its title converter and NavigationPanel as its view converter.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.flight.rcdrawerbased.utils;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.node.impls.Node;

public class NavigationConverter implements Converter {

	@Override
	public Object convert(Object o, Node currentNode, Object... param) {
		return "TITLE";
	}

	@Override
	public Class getParameterClass() {
		return null;
	}

}

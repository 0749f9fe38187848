/*
 * Renders a unit as a per-unit suffix made of a space, a slash and the unit's short name.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;

public class PerUnitViewConverter implements Converter<UnitComplete, String> {
	
	@Override
	public String convert(UnitComplete o, Node<UnitComplete> currentNode, Object... param) {
		if (o == null) {
			return NULL_RETURN;
		}
		// For short name "kg" this gives " / kg", so appended to "12.50" it reads "12.50 / kg".
		return " / " + o.getShortName();

	}
	
	@Override
	public Class<? extends UnitComplete> getParameterClass() {
		return UnitComplete.class;
	}
	
}

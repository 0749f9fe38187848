/*
 * Renders a pax figure type as its name and returns NULL_RETURN for null, so the name getter is
 * only reached on a real object.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PaxFigureTypeComplete;

public class PaxFigureTypeConverter implements Converter<PaxFigureTypeComplete, String> {
	
	@Override
	public String convert(PaxFigureTypeComplete o, Node<PaxFigureTypeComplete> currentNode, Object... param) {
		if (o == null) {
			return NULL_RETURN;
		}
		return o.getName();
	}
	
	@Override
	public Class<? extends PaxFigureTypeComplete> getParameterClass() {
		return PaxFigureTypeComplete.class;
	}
	
}

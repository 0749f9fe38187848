/*
 * Shows an incident error type by its name, or NULL_RETURN when there is none.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.IncidentErrorTypeComplete;

public class IncidentErrorTypeConverter implements Converter<IncidentErrorTypeComplete, String> {

	public IncidentErrorTypeConverter() {
	}

	@Override
	public String convert(IncidentErrorTypeComplete o, Node<IncidentErrorTypeComplete> currentNode, Object... param) {
		IncidentErrorTypeComplete e = o;
		if (e != null) {
			// No fallback is applied, so whatever getName returns is shown unchanged.
			return e.getName();
		}
		return NULL_RETURN;
	}

	@Override
	public Class<IncidentErrorTypeComplete> getParameterClass() {
		return IncidentErrorTypeComplete.class;
	}

}

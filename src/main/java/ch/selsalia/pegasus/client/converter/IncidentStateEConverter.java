/*
 * Gives fixed English labels for incident states, showing REVIEW as In Review and null as
 * NULL_RETURN.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.incidentlog.IncidentStateE;

public class IncidentStateEConverter implements Converter<IncidentStateE, String> {

	public IncidentStateEConverter() {
	}

	@Override
	public String convert(IncidentStateE o, Node<IncidentStateE> currentNode, Object... param) {
		IncidentStateE e = o;
		if (e != null) {
			switch (e) {
				case OPEN: {
					return "Open";
				}
				case CLOSED: {
					return "Closed";
				}
				case REVIEW: {
					return "In Review";
				}
				// A constant without a case breaks out here and is shown by its enum name.
				default:
					break;
			}
			return e.toString();
		}
		return NULL_RETURN;
	}

	@Override
	public Class<IncidentStateE> getParameterClass() {
		return IncidentStateE.class;
	}

}

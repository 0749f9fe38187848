/*
 * Gives fixed English labels for incident types, adds an FAC suffix to EXTERNAL, and shows null as
 * NULL_RETURN.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.incidentlog.IncidentTypeE;

public class IncidentTypeEConverter implements Converter<IncidentTypeE, String> {

	public IncidentTypeEConverter() {
	}

	@Override
	public String convert(IncidentTypeE o, Node<IncidentTypeE> currentNode, Object... param) {
		IncidentTypeE e = o;
		if (e != null) {
			switch (e) {
				case INTERNAL: {
					return "Internal";
				}
				case EXTERNAL: {
					return "External (FAC)";
				}
				case SUPPLIER: {
					return "Supplier";
				}
			}
			// Any other constant falls back to its enum name.
			return e.toString();
		}
		return NULL_RETURN;
	}

	@Override
	public Class<IncidentTypeE> getParameterClass() {
		return IncidentTypeE.class;
	}

}

/*
 * Turns an IncidentDecisionE into fixed English labels, showing an undecided decision as a dash
 * and null as NULL_RETURN.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.incidentlog.IncidentDecisionE;

public class IncidentDecisionEConverter implements Converter<IncidentDecisionE, String> {

	public IncidentDecisionEConverter() {
	}

	@Override
	public String convert(IncidentDecisionE o, Node<IncidentDecisionE> currentNode, Object... param) {
		IncidentDecisionE e = o;
		if (e != null) {
			switch (e) {
				case UNDECIDED: {
					return "-";
				}
				case APPROVED: {
					return "Approved";
				}
				case REJECTED: {
					return "Rejected";
				}
			}
			// A constant without a case leaves the switch and is shown by its enum name through
			// toString.
			return e.toString();
		}
		return NULL_RETURN;
	}

	@Override
	public Class<IncidentDecisionE> getParameterClass() {
		return IncidentDecisionE.class;
	}

}

/*
 * Renders a cost centre for the incident details view, returning the text "not relevant" when no
 * cost centre is given and otherwise handing the value to CostCenterConverter's conversion.
 */
package ch.selsalia.pegasus.client.gui.modules.incidentlog.details.utils;

import ch.selsalia.pegasus.client.converter.CostCenterConverter;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;

public class IncidentDepartmentConverter extends CostCenterConverter {
	public IncidentDepartmentConverter( ) {
		super();
	}
	
	@Override
	public String convert( CostCenterComplete o, Node<CostCenterComplete> currentNode, Object ... param ) {
		if( o == null ) {
			return "not relevant";
		} else {
			return super.convert(o, currentNode, param);
		}
	}
}

/*
 * Keeps a loading group node only when its catering service touches a leg in the leg mapping
 * table.
 */
package ch.selsalia.pegasus.client.gui.modules.stowinglist.details.utils;

import ch.selsalia.pegasus.client.gui.utils.panels.LegMappingTable;
import ch.selsalia.pegasus.client.node.NodeFilter;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.ALegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.ILegComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.ALoadingGroupComplete;

import java.util.Map;

public class MealPlanSwitchNodeFilter implements NodeFilter<ALoadingGroupComplete, ALoadingGroupComplete> {

    private final LegMappingTable legMap;

    public MealPlanSwitchNodeFilter(LegMappingTable legMapping) {
	this.legMap = legMapping;
    }

    /**
     * {@inheritDoc}
     * 
     * @see ch.selsalia.pegasus.client.node.NodeFilter#isValid(ch.selsalia.pegasus.client.node.impls.Node, ch.selsalia.pegasus.client.node.impls.Node)
     */
    @Override
    public boolean isValid(Node<ALoadingGroupComplete> filterNode, Node<ALoadingGroupComplete> node) {
	// filterNode is not consulted, and nodes without a value or without a containing service are
	// rejected.
	ALoadingGroupComplete l = node.getValue();
	if (l == null || l.getContainingService() == null) {
	    return false;
	}
	Map<ALegComplete, ALegComplete> map = legMap.getInverseMappingTable();
	// A leg passes if it is either a key or a value of the inverse mapping, so a single matching
	// leg accepts the whole group.
	for (ILegComplete leg : l.getContainingService().getLegs()) {
	    if (map.containsValue(leg)) {
		return true;
	    }
	    if (map.containsKey(leg)) {
		return true;
	    }
	}

	return false;
    }

}

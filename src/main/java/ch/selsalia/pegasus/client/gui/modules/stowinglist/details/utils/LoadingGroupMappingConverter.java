/*
 * Turns a loading group into a one-line label made of cabin class, the first leg's route, the
 * service type and the group name, taking the group from the node when none is passed.
 */
package ch.selsalia.pegasus.client.gui.modules.stowinglist.details.utils;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.ILegComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.ACateringServiceComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.ALoadingGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.LoadingGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.LoadingGroupTemplateComplete;

public class LoadingGroupMappingConverter implements Converter<ALoadingGroupComplete, String> {

    /**
     * {@inheritDoc}
     * 
     * @see ch.selsalia.pegasus.client.converter.Converter#convert(java.lang.Object,
     *      ch.selsalia.pegasus.client.node.impls.Node, java.lang.Object[])
     */
    @Override
    public String convert(ALoadingGroupComplete o, Node<ALoadingGroupComplete> currentNode, Object... param) {
	if (o == null) {
	    // With no argument, the node is read first as a regular loading group and then as a
	    // template loading group; NULL_RETURN is returned only if both are absent.
	    o = (ALoadingGroupComplete) currentNode.getValue(LoadingGroupComplete.class);
	}
	if (o == null) {
	    o = (ALoadingGroupComplete) currentNode.getValue(LoadingGroupTemplateComplete.class);
	}
	if (o == null) {
	    System.out.println("loading group not found!!!!");
	    return NULL_RETURN;
	}
	ACateringServiceComplete containingService = null;
	if (o instanceof LoadingGroupTemplateComplete) {
	    containingService = ((LoadingGroupTemplateComplete) o).getContainingService();
	} else {
	    containingService = ((LoadingGroupComplete) o).getContainingService();
	}
	ILegComplete leg = null;
	// Only the first leg names the route, and a service without legs puts NULL_RETURN in its
	// place.
	if (!containingService.getLegs().isEmpty()) {
	    leg = (ILegComplete) containingService.getLegs().get(0);
	}
	String legString = "";
	if (leg == null) {
	    legString = NULL_RETURN;
	} else {
	    legString = leg.getDepartureAirport().getCode() + " - " + leg.getArrivalAirport().getCode();
	}
	// Example: cabin Y, first leg AAA to BBB, type T and name Main give "Y AAA - BBB T >> Main".
	return containingService.getCabinClass().getCode() + " " + legString + " "
		+ containingService.getType().getCode() + " >> " + o.getName();
    }

    /**
     * {@inheritDoc}
     * 
     * @see ch.selsalia.pegasus.client.converter.Converter#getParameterClass()
     */
    @Override
    public Class<? extends ALoadingGroupComplete> getParameterClass() {
	return ALoadingGroupComplete.class;
    }

}

/*
 * Allows editing only when enabled and the node has an order-received child whose value is not
 * TRUE; a null value counts as not received, so the flight stays editable.
 */
package ch.selsalia.pegasus.client.gui.modules.flight.utils;

import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight_;

public class WAGEditableChecker {

	public boolean canEditFlight(final Node<FlightComplete> node, final RDProvider provider, boolean isEnabled) {
		// A missing node or a missing order-received child gives false.
		if (isEnabled && node != null   && node.getChildNamed(FlightLight_.flightOrderReceived) != null) {
            return !Boolean.TRUE.equals(node.getChildNamed(FlightLight_.flightOrderReceived).getValue());
        }
		return false;
	}
	
}

/*
 * Decides whether a flight node may be edited by combining the enabled flag, the flight state, the
 * invoice-closed flag and two write rights taken from the provider.
 */
package ch.selsalia.pegasus.client.gui.modules.flight.utils;

import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightStateE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;

public class FlightEditableChecker {

	public boolean canEditFlight(final Node<FlightComplete> node, final RDProvider provider, boolean isEnabled) {
		// Editing needs isEnabled, a node and a flight state child with a non-null value; any
		// missing piece falls through to false.
		if (isEnabled && node != null   && node.getChildNamed(FlightLight_.flightState) != null && node.getChildNamed(FlightLight_.flightState).getValue() != null ) {
            FlightStateE state = node.getChildNamed(FlightLight_.flightState).getValue();
            boolean stateAllowsEdit = state != FlightStateE.CLOSED && state != FlightStateE.CANCELLED;
            boolean canEditInvoiced = false;
            if (provider != null) {
                canEditInvoiced = provider.isWritable(FlightAccess.CAN_EDIT_INVOICED_FLIGHT);
            }

            // A missing invoice-closed child or a null value both count as not closed.
            boolean invoiceClosed = false;
            Node<Boolean> invoiceClosedNode = node.getChildNamed(FlightLight_.isInvoiceClosed);
            Boolean invoiceClosedValue = null;
            if (invoiceClosedNode != null) {
                invoiceClosedValue = invoiceClosedNode.getValue();
            }

            if (invoiceClosedValue != null) {
                invoiceClosed = invoiceClosedValue.booleanValue();
            }

            // A closed invoice overrides state and the invoiced-flight right: only
            // CAN_EDIT_CLOSED_INVOICE_FLIGHT decides, and with no provider the result is false.
            if (invoiceClosed) {
                if (provider != null) {
                    boolean canEditClosedFlight = provider.isWritable(FlightAccess.CAN_EDIT_CLOSED_INVOICE_FLIGHT);
                    if (canEditClosedFlight) {
                        return true;
                    } else {
                        return false;
                    }
                }
                return false;
            }
            // Without a closed invoice, CAN_EDIT_INVOICED_FLIGHT permits editing even in CLOSED or
            // CANCELLED state; for example, a CLOSED flight with the right writable returns true.
            if (canEditInvoiced) {
                return true;
            }

            return stateAllowsEdit;
        }
		return false;
	}
	
}

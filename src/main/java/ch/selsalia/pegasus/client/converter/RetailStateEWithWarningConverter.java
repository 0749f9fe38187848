/*
 * Shows a flight's state as Words.Canceled or Words.Closed, prefixed with "! " when its active
 * stowing list has calculation warnings. Any other state gives an empty string, and a null flight
 * gives NULL_RETURN.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class RetailStateEWithWarningConverter implements Converter<FlightLight, String> {

	@Override
	public String convert(FlightLight o, Node<FlightLight> currentNode, Object... param) {
		if (o == null) {
			return NULL_RETURN;
		}

		String prefix = "";
		// For a closed flight whose active stowing list holds one warning the result is "! "
		// followed by Words.Closed; a flight with no active stowing list gets no prefix.
		if (o.getActiveStowingList() != null && !o.getActiveStowingList().getCalculationWarnings().isEmpty()) {
			prefix = "! ";
		}

		switch (o.getFlightState()) {
			case CANCELLED :
				return prefix + Words.Canceled;
			case CLOSED :
				return prefix + Words.Closed;
			// Other states return an empty string, so the warning prefix appears only next to a
			// cancelled or closed state.
			default :
				return "";
		}

	}

	@Override
	public Class<? extends FlightLight> getParameterClass() {
		return FlightLight.class;
	}

}

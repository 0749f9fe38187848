/*
 * Renders a flight's getRetailInMotionCheckoutDone flag as the Words.True or Words.False label,
 * with NULL_RETURN for a null flight.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class RetailInMotionCheckoutBooleanConverter implements Converter<FlightLight, String> {

	@Override
	public String convert(FlightLight o, Node<FlightLight> currentNode, Object... param) {
		if (o == null) {
			return NULL_RETURN;
		}

		// Boolean.TRUE.equals treats a null flag as false, so an unset value shows Words.False and
		// no null is ever unboxed.
		if (Boolean.TRUE.equals(o.getRetailInMotionCheckoutDone())) {
			return Words.True;
		}
		return Words.False;
	}

	@Override
	public Class<? extends FlightLight> getParameterClass() {
		return FlightLight.class;
	}

}

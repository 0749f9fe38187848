/*
 * Finds the arrival airport code of the first leg, in sorted order, that departs from the flight's
 * delivery airport and does not arrive at the day or night stop set in the system settings. The
 * flight is read from the node's own value or, failing that, from its parent's, and the settings
 * come from NodeToolkit's affix lookup. NULL_RETURN comes back for a null list, a missing node, a
 * flight without a delivery airport, or no matching leg.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.ALegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.ILegComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LegToAirportConverter implements Converter<List<? extends ALegComplete>, String> {

	@Override
	public String convert(final List<? extends ALegComplete> o, final Node<List<? extends ALegComplete>> currentNode,
			final Object... param) {
		if (o == null) {
			return NULL_RETURN;
		}
		if (currentNode != null) {
			final Node<List<? extends ALegComplete>> legs = currentNode;
			FlightLight flight = legs.getValue(FlightLight.class);
			if (flight == null) {
				flight = (FlightLight) legs.getParent().getValue(FlightLight.class);
			}
			final SystemSettingsComplete settings = NodeToolkit
					.getAffixClass(SystemSettingsComplete.class).getValue();
			if (flight != null && flight.getDeliveryAirport() != null) {
				// first leg leaving the delivery airport that does not end at a day or night stop
				// a sorted copy, so the caller's list keeps its order
				final List<ALegComplete> sorted = new ArrayList<ALegComplete>(o);
				Collections.sort(sorted);
				// The double cast through a raw List lets the sorted copy be read as ILegComplete
				// without copying it again.
				for (final ILegComplete leg : (List<ILegComplete>) (List) sorted) {
					if (leg.getDepartureAirport().equals(flight.getDeliveryAirport())
							&& !leg.getArrivalAirport().equals(settings.getDayStop())
							&& !leg.getArrivalAirport().equals(settings.getNightStop())) {
						return leg.getArrivalAirport().getCode();
					}
				}
			} else if (flight != null && flight.getDeliveryAirport() != null) {
				return flight.getDeliveryAirport().getCode();
			}
		}
		return NULL_RETURN;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public Class getParameterClass() {
		return List.class;
	}

}

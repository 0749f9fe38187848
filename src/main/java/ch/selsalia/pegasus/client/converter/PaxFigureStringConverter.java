/*
 * Renders a list of flight legs as routes, each followed by its passenger counts per cabin class,
 * for catering legs only.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.PaxFigureComplete;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PaxFigureStringConverter implements Converter<List<FlightLegComplete>, String> {
	
	@Override
	public String convert(List<FlightLegComplete> o, Node<List<FlightLegComplete>> currentNode, Object... param) {
		if (o == null) {
			return NULL_RETURN;
		}
		
		// Sorts a copy, so the caller's list keeps its order.
		o = new ArrayList<FlightLegComplete>(o);
		Collections.sort(o);
		String t = "";
		for (FlightLegComplete l : o) {
			if (l.getCateringLeg()) {
				t += l.getDepartureAirport().getCode() + " - " + l.getArrivalAirport().getCode() + ": ";
				for (PaxFigureComplete f : l.getPaxFigures()) {
					if (f.getPaxFigureType() == null) {
						// Each untyped figure adds "code: count " and nothing is trimmed. Leg ZRH
						// to JFK with Y 120 gives "ZRH - JFK: Y: 120 " with a trailing space, and
						// legs follow one another with no separator.
						t += f.getCabinClass().getCode() + ": " + f.getNumber() + " ";
					}
				}
			}
		}
		
		return t;
	}
	
	@Override
	public Class getParameterClass() {
		return List.class;
	}
	
}

/*
 * Summarises a flight's passenger setup for each catering leg, listing each cabin class code with
 * its passenger count. Legs that are not catering legs are skipped entirely.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.PaxFigureComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.util.Collections;

public class PaxConfigConverter implements Converter<FlightLight, String> {

	@Override
	public String convert(FlightLight o, Node<FlightLight> currentNode, Object... param) {
		if (o == null) {
			return NULL_RETURN;
		}

		String ret = "";
		for (FlightLegComplete l : o.getLegs()) {
			if (l.getCateringLeg()) {
				// Sorts the leg's own pax figure list in place, so the flight keeps this order
				// after the call.
				Collections.sort(l.getPaxFigures());
				// Leg numbers are shown 1-based, so leg number 0 appears as leg 1.
				ret += Words.Leg + " " + (l.getNumber().intValue() + 1) + ": ";
				String t = "";
				for (PaxFigureComplete f : l.getPaxFigures()) {
					// Only figures without a pax figure type are listed, each as "code(count) ".
					// For example "Y(120) C(12) " is trimmed to "Y(120) C(12)".
					if (f.getPaxFigureType() == null) {
						t += f.getCabinClass().getCode() + "(" + f.getNumber() + ") ";
					}
				}

				if (!t.isEmpty()) {
					t = t.substring(0, t.length() - 1);
				}
				ret += t;
				ret += ", ";
			}
		}

		if (!ret.isEmpty()) {
			// Cuts the ", " left after the last leg. A flight with no catering legs returns an
			// empty string.
			ret = ret.substring(0, ret.length() - 2);
		}

		return ret;
	}

	@Override
	public Class<? extends FlightLight> getParameterClass() {
		return FlightLight.class;
	}

}

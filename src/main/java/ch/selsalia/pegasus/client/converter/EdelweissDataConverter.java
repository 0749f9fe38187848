/*
 * Summarises the passenger figures of each catering leg of a flight as one line of text, listing
 * cabin class codes with their counts.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.PaxFigureComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.util.Collections;

public class EdelweissDataConverter implements Converter<FlightLight, String> {

	@Override
	public String convert(FlightLight o, Node<FlightLight> currentNode, Object... param) {
		if (o == null) {
			return NULL_RETURN;
		}
		String ret = "";
		for (FlightLegComplete l : o.getLegs()) {
			if (l.getCateringLeg()) {
				// Sorts the leg's own pax figure list in place before reading it.
				Collections.sort(l.getPaxFigures());
				// Leg numbers are shown one higher than stored, so leg 0 appears as 1.
				ret += Words.LEG + " " + (l.getNumber() + 1) + ": ";
				String t = "";
				for (PaxFigureComplete f : l.getPaxFigures()) {
					// Only figures without a figure type are listed, each as code(count) followed
					// by a space that is trimmed after the loop.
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
		// Removes the final comma and space added after the last catering leg.
		if (!ret.isEmpty()) {
			ret = ret.substring(0, ret.length() - 2);
		}
		return ret;
	}

	@Override
	public Class<? extends FlightLight> getParameterClass() {
		return FlightLight.class;
	}

}

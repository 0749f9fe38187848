/*
 * Builds an aircraft label in the form "number - identifier (type code)". The identifier is the
 * matriculation, or else the description, or else "-".
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft.AircraftLight;

public class AircraftConverter implements Converter<AircraftLight, String> {

    @Override
    public String convert(final AircraftLight o, final Node<AircraftLight> currentNode, final Object... param) {
        if (o == null) {
            return NULL_RETURN;
        }

        String retString = "";
        // A matriculation or description that is null or empty counts as missing, so the next
        // fallback is used.
        if (o.getMatriculation() != null && !o.getMatriculation().isEmpty()) {
            retString = o.getMatriculation();
        } else if (o.getDescription() != null && !o.getDescription().isEmpty()) {
            retString = o.getDescription();
        } else {
            retString = "-";
        }
        retString = o.getNumber() + " - " + retString;
        // The type suffix is added only when a type is set. For example, number 7 with no
        // matriculation or description and type code "X1" gives "7 - - (X1)".
        return retString + (o.getType() != null ? " (" + o.getType().getCode() + ")" : "");
    }

    @Override
    public Class<? extends AircraftLight> getParameterClass() {
        return AircraftLight.class;
    }

}

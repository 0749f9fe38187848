/*
 * Shows whether a flight has a sales-on-board irregularity, as the Yes or NoAnswer word; a null
 * flight gives "-" instead of NULL_RETURN.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class SOBIrregularityConverter implements Converter<FlightLight, String> {

    @Override
    public String convert(FlightLight o, Node<FlightLight> currentNode, Object... param) {
        if (o == null) {
            return "-";
        }
        // The null check comes first because comparing a null Boolean with true would unbox it and
        // throw; both a null flag and false give NoAnswer.
        if (o.getSobFIrregularity() != null && o.getSobFIrregularity() == true) {
            return Words.Yes;
        }
        return Words.NoAnswer;
    }

    @Override
    public Class<? extends FlightLight> getParameterClass() {
        return FlightLight.class;
    }

}

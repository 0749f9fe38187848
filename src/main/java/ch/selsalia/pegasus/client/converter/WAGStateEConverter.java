/*
 * Labels a flight only when its state is CANCELLED or CLOSED, using the matching Words texts. A
 * null flight gives the shared NULL_RETURN constant.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class WAGStateEConverter implements Converter<FlightLight, String> {

    @Override
    public String convert(FlightLight o, Node<FlightLight> currentNode, Object... param) {
        if (o == null) {
            return NULL_RETURN;
        }

        switch (o.getFlightState()) {
            case CANCELLED:
                return Words.Canceled;
            case CLOSED:
                return Words.Closed;
            // Every other flight state yields an empty string rather than NULL_RETURN, so those
            // flights display as blank text.
            default:
                return "";
        }
    }

    @Override
    public Class<? extends FlightLight> getParameterClass() {
        return FlightLight.class;
    }

}

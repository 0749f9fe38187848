/*
 * Displays a flight by its outbound code alone, and returns NULL_RETURN only for a null flight. A
 * null code is returned as null.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;

public class FlightConverter implements Converter<FlightLight, String> {
    
    @Override
    public String convert(FlightLight o, Node<FlightLight> currentNode, Object ... param) {
        if (o == null) {
            return NULL_RETURN;
        }
        return o.getOutboundCode();
    }
    
    @Override
    public Class<? extends FlightLight> getParameterClass() {
        return FlightLight.class;
    }
    
}

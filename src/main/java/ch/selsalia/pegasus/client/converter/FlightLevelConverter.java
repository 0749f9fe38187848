/*
 * Displays a flight level by its code, and returns NULL_RETURN only when the flight level itself
 * is null. A null code is passed through unchanged.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.FlightLevelComplete;

public class FlightLevelConverter implements Converter<FlightLevelComplete, String> {
    
    @Override
    public String convert(FlightLevelComplete o, Node<FlightLevelComplete> currentNode, Object ... param) {
        if (o == null) {
            return NULL_RETURN;
        }
        return o.getCode();
    }
    
    @Override
    public Class<? extends FlightLevelComplete> getParameterClass() {
        return FlightLevelComplete.class;
    }
    
}

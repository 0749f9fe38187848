/*
 * Translates a flight's returns-count state into a localized Words label.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class FlightReturnsCountStateConverter implements Converter<FlightLight, String> {
    
    @Override
    public String convert(FlightLight o, Node<FlightLight> currentNode, Object ... param) {
        
        // The flight itself is dereferenced without a null check, so callers must pass a non-null
        // flight. Only a null state yields NULL_RETURN.
        if(o.getReturnsCountState() == null) {
        	return NULL_RETURN;
        }
        
        // The three listed states map to Words labels, and any other state shows "-".
        switch (o.getReturnsCountState()) {
        
            case COUNTING_COMPLETE:
                return Words.CountingComplete;
            case NOT_COUNTED:
                return Words.NotCounted;
            case PARTIALLY_COUNTED:
                return Words.PartiallyCounted;
            default:
                return "-";
        }
    }
    
    @Override
    public Class<? extends FlightLight> getParameterClass() {
        return FlightLight.class;
    }
    
}

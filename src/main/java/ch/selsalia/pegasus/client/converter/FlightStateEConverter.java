/*
 * Maps each FlightStateE constant to its localized Words label, returning NULL_RETURN for null.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightStateE;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class FlightStateEConverter implements Converter<FlightStateE, String> {
    
    @Override
    public String convert(FlightStateE o, Node<FlightStateE> currentNode, Object ... param) {
        if (o == null) {
            return NULL_RETURN;
        }
        
        // Seven states have labels. A constant without a case returns an empty string, which
        // differs from the NULL_RETURN given for null input, so a new state needs a case here to
        // be shown.
        switch (o) {
        
            case CANCELLED:
                return Words.Canceled;
            case CLOSED:
                return Words.Closed;
            case EN_ROUTE:
                return Words.EnRoute;
            case OPEN:
                return Words.Open;
            case PLANNED:
                return Words.Planned;
            case DISPATCHED:
                return Words.Dispatched;
            case DELETED:
                return Words.Deleted;
            default:
                return "";
        
        }
        
    }
    
    @Override
    public Class<? extends FlightStateE> getParameterClass() {
        return FlightStateE.class;
    }
    
}

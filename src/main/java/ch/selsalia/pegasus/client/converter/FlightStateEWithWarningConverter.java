/*
 * Shows a flight's state label the way FlightStateEConverter does. It adds a "! " marker in front
 * when the flight's active stowing list has calculation warnings.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class FlightStateEWithWarningConverter implements Converter<FlightLight, String> {
    
    @Override
    public String convert(FlightLight o, Node<FlightLight> currentNode, Object ... param) {
        if (o == null) {
            return NULL_RETURN;
        }
        
        String prefix = "";
        // A flight with no active stowing list gets no marker. When a list exists,
        // getCalculationWarnings must return a non-null collection, because isEmpty is called on
        // it directly.
        if (o.getActiveStowingList() != null) {
        	if (!o.getActiveStowingList().getCalculationWarnings().isEmpty()) {
        		prefix = "! ";
        	}
        }
        
        // Each listed state returns the prefix plus its Words label. An unmatched constant returns
        // "" without the prefix, and a null state throws in the switch.
        switch (o.getFlightState()) {
        
            case CANCELLED:
                return prefix + Words.Canceled;
            case CLOSED:
                return prefix + Words.Closed;
            case EN_ROUTE:
                return prefix + Words.EnRoute;
            case OPEN:
                return prefix + Words.Open;
            case PLANNED:
                return prefix + Words.Planned;
            case DISPATCHED:
                return prefix + Words.Dispatched;
            case DELETED:
                return prefix + Words.Deleted;
            default:
                return "";
        
        }
        
    }
    
    @Override
    public Class<? extends FlightLight> getParameterClass() {
        return FlightLight.class;
    }
    
}

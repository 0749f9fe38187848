/*
 * Maps a FlightTypeE to Words.FlightTypeTransit or Words.FlightTypeReturn, giving NULL_RETURN for
 * null and for any constant without a case.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightTypeE;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class FlightTypesConverter implements Converter<FlightTypeE, String> {
    
    @Override
    public String convert(FlightTypeE o, Node<FlightTypeE> currentNode, Object ... param) {
        if (o == null) {
            return NULL_RETURN;
        }
        
        // FlightTypeEConverter handles the same constants but uses the Words.Return and
        // Words.Transit entries, so a view picks between the two converters by the label set it
        // should show.
        switch (o) {
        
            case TRANSIT:
                return Words.FlightTypeTransit;
            case RETURN:
                return Words.FlightTypeReturn;
            default:
                return NULL_RETURN;
        }
        
    }
    
    @Override
    public Class<? extends FlightTypeE> getParameterClass() {
        return FlightTypeE.class;
    }
    
}

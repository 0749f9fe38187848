/*
 * Maps a FlightTypeE to Words.Return or Words.Transit. Null and any constant without a case give
 * NULL_RETURN.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightTypeE;
import ch.selsalia.pegasus.server.core.i18n.Words;

/**
 * Converter for Enum FlightTypeE
 */
public class FlightTypeEConverter implements Converter<FlightTypeE, String> {
    
    @Override
    public String convert(FlightTypeE o, Node<FlightTypeE> currentNode, Object ... param) {
        if (o == null) {
            return NULL_RETURN;
        }
        
        // FlightTypesConverter maps these same constants to Words.FlightTypeReturn and
        // Words.FlightTypeTransit instead, so choose the converter by which label set is wanted.
        switch (o) {
        
            case RETURN:
                return Words.Return;
            case TRANSIT:
                return Words.Transit;
            default:
                return NULL_RETURN;
        }
        
    }
    
    @Override
    public Class<? extends FlightTypeE> getParameterClass() {
        return FlightTypeE.class;
    }
    
}

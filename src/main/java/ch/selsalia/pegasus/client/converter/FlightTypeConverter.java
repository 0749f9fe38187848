/*
 * Labels a flight as ad hoc, return or transit, and the ad hoc flag takes precedence over the
 * flight type.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightTypeE;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class FlightTypeConverter implements Converter<FlightLight, String> {
    
    @Override
    public String convert(FlightLight o, Node<FlightLight> currentNode, Object ... param) {
        // This test runs first, so an ad hoc return flight still shows Words.Adhoc. The flight is
        // used without a null check, so it must be non-null.
        if (o.getAdHoc()) {
            return Words.Adhoc;
        }
        if (o.getFlightType() == FlightTypeE.RETURN) {
            return Words.Return;
        }
        
        if (o.getFlightType() == FlightTypeE.TRANSIT) {
            return Words.Transit;
        }
        // Any other flight type, including null, gives NULL_RETURN.
        return NULL_RETURN;
    }
    
    @Override
    public Class<? extends FlightLight> getParameterClass() {
        return FlightLight.class;
    }
    
}

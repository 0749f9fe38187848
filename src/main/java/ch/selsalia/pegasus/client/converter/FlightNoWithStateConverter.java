/*
 * Builds the same number-plus-departure label as FlightNoConverter, but puts the flight state and
 * a " | " separator in front of it.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;

public class FlightNoWithStateConverter implements Converter<FlightLight, String> {
    
    @Override
    public String convert(FlightLight o, Node<FlightLight> currentNode, Object ... param) {
        if (o == null) {
            return NULL_RETURN;
        }
        
        // The state is written with its toString, not with the localized Words labels that
        // FlightStateEConverter uses.
        String t = o.getFlightState().toString() + " | ";
        // A numeric outbound code becomes the customer code plus the parsed number, so leading
        // zeros are dropped. A code that fails to parse is appended verbatim.
        try {
            int outBound = Integer.valueOf(o.getOutboundCode());
            t += o.getCustomer().getCode() + " " + outBound;
        } catch (NumberFormatException e) {
            t += o.getOutboundCode();
        }
        
        // The departure time from DateTimeConverter is appended last, after a space.
        DateTimeConverter cc = ConverterRegistry.getConverter(DateTimeConverter.class);
        t += " " + cc.convert(o.getStd(), null);
        
        return t;
    }
    
    @Override
    public Class<? extends FlightLight> getParameterClass() {
        return FlightLight.class;
    }
    
}

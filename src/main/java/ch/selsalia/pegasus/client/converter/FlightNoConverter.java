/*
 * Builds a flight number label from the customer code and the outbound code, followed by the
 * departure time formatted by DateTimeConverter.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;

public class FlightNoConverter implements Converter<FlightLight, String> {
    
    @Override
    public String convert(FlightLight o, Node<FlightLight> currentNode, Object ... param) {
        if (o == null) {
            return NULL_RETURN;
        }
        
        String t = "";
        // A numeric outbound code is parsed and prefixed with the customer code; for example,
        // "0123" with customer code XY gives "XY 123", because parsing drops leading zeros. A code
        // that fails to parse is used verbatim, without the customer code.
        try {
            int outBound = Integer.valueOf(o.getOutboundCode());
            t = o.getCustomer().getCode() + " " + outBound;
        } catch (NumberFormatException e) {
            t = o.getOutboundCode();
        }
        
        // The formatted departure time is appended after a space on both paths.
        DateTimeConverter cc = ConverterRegistry.getConverter(DateTimeConverter.class);
        t += " " + cc.convert(o.getStd(), null);
        
        return t;
    }
    
    @Override
    public Class<? extends FlightLight> getParameterClass() {
        return FlightLight.class;
    }
    
}

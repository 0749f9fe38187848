/*
 * Shows a flight as its outbound and inbound codes joined by " / ", for example "123 / 124", and
 * returns NULL_RETURN for a null flight. String concatenation writes a null code as "null".
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;

public class FlightCodeConverter implements Converter<FlightLight, String> {
    
    @Override
    public String convert(FlightLight o, Node<FlightLight> currentNode, Object ... param) {
        if (o == null) {
            return NULL_RETURN;
        }
        return o.getOutboundCode() + " / " + o.getInboundCode();
    }
    
    @Override
    public Class<? extends FlightLight> getParameterClass() {
        return FlightLight.class;
    }
    
}

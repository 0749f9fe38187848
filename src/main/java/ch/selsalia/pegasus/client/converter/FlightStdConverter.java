/*
 * Shows only a flight's scheduled departure time, formatted by the DateTimeConverter from
 * ConverterRegistry with a null node. A null flight gives NULL_RETURN.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;

public class FlightStdConverter implements Converter<FlightLight, String> {
    
    @Override
    public String convert(FlightLight o, Node<FlightLight> currentNode, Object ... param) {
        if (o == null) {
            return NULL_RETURN;
        }
        DateTimeConverter c = ConverterRegistry.getConverter(DateTimeConverter.class);
        return c.convert(o.getStd(), null);
    }
    
    @Override
    public Class<? extends FlightLight> getParameterClass() {
        return FlightLight.class;
    }
    
}

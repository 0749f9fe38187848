/*
 * Shows a flight's scheduled departure and arrival as "std / sta", each formatted by the
 * DateTimeConverter from ConverterRegistry. A null flight gives NULL_RETURN.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;

public class FlightDateConverter implements Converter<FlightLight, String> {
    
    @Override
    public String convert(FlightLight o, Node<FlightLight> currentNode, Object ... param) {
        if (o == null) {
            return NULL_RETURN;
        }
        // The formatter is looked up on every call and is passed a null node, so only the raw time
        // values drive its output.
        DateTimeConverter c = ConverterRegistry.getConverter(DateTimeConverter.class);
        return c.convert(o.getStd(), null) + " / " + c.convert(o.getSta(), null);
    }
    
    @Override
    public Class<? extends FlightLight> getParameterClass() {
        return FlightLight.class;
    }
    
}

/*
 * Labels an aircraft with the full AircraftConverter text and then its customer in parentheses.
 * Both converters come from the shared ConverterRegistry.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft.AircraftLight;

public class AircraftMarticulationConverter implements Converter<AircraftLight, String> {

    @Override
    public String convert(AircraftLight o, Node<AircraftLight> currentNode, Object... param) {
        String t = "";
        if (o == null) {
            return NULL_RETURN;
        }
        AircraftConverter ac = ConverterRegistry.getConverter(AircraftConverter.class);
        CustomerConverter c = ConverterRegistry.getConverter(CustomerConverter.class);
        // Gives "<aircraft label> (<customer label>)". The customer text, including what it shows
        // when there is no customer, comes entirely from CustomerConverter.
        t = ac.convert(o, null) + " (" + c.convert(o.getCustomer(), null) + ")";
        return t;
    }

    @Override
    public Class<? extends AircraftLight> getParameterClass() {
        return AircraftLight.class;
    }

}

/*
 * Gives a compact schedule label made of the two codes followed by the two times in brackets, with
 * the times formatted by the DayTimeConverter from ConverterRegistry.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleLight;

public class FlightScheduleDetailedConverter implements Converter<FlightScheduleLight, String> {
    
    @Override
    public String convert(FlightScheduleLight o, Node<FlightScheduleLight> currentNode, Object ... param) {
        if (o == null) {
            return NULL_RETURN;
        }
        DayTimeConverter c = ConverterRegistry.getConverter(DayTimeConverter.class);
        
        // RETURN schedules show outbound/inbound with std/sta, and every other type shows
        // inbound/outbound with sta/std. getFlightType must be non-null, because switching on a
        // null enum throws a NullPointerException.
        switch (o.getFlightType()) {
            case RETURN:
                return o.getOutboundCode() + "/" + o.getInboundCode()
                        + " (" + c.convert(o.getStd(), null) + "/" + c.convert(o.getSta(), null) + ")";
            default:
                return o.getInboundCode() + "/" + o.getOutboundCode()
                        + " (" + c.convert(o.getSta(), null) + "/" + c.convert(o.getStd(), null) + ")";
        }
        
    }
    
    @Override
    public Class<? extends FlightScheduleLight> getParameterClass() {
        return FlightScheduleLight.class;
    }
    
}

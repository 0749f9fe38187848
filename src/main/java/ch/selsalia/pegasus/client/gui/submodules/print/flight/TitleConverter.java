/*
 * Turns a print subject into a title string. Flights and flight schedules give the customer text
 * from the registered CustomerConverter, a space and the outbound code. A stowing list template
 * gives its current variant name. Anything else gives NULL_RETURN.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.flight;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.CustomerConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateLight;

public class TitleConverter implements Converter<Object, String> {

    /**
     * {@inheritDoc}
     */
    @Override
    public String convert(Object o, Node<Object> currentNode, Object... param) {
        if (o instanceof FlightLight) {
            FlightLight f = (FlightLight) o;
            CustomerConverter c1 = ConverterRegistry
                    .getConverter(CustomerConverter.class);
            // For example, a customer that converts to "ABC" and an outbound code "101" give "ABC
            // 101".
            return c1.convert(f.getCustomer(), null) + " " + f.getOutboundCode();
        } else if (o instanceof FlightScheduleLight) {
            FlightScheduleLight f = (FlightScheduleLight) o;
            CustomerConverter c1 = ConverterRegistry
                    .getConverter(CustomerConverter.class);
            return c1.convert(f.getCustomer(), null) + " " + f.getOutboundCode();
        } else if (o instanceof StowingListTemplateLight) {
            StowingListTemplateLight f = (StowingListTemplateLight) o;
            // The name comes from the template's current variant, not from the template itself.
            return f.getCurrentVariant().getName();
        }
        // A null input fails every instanceof test and ends here, as does any type not listed
        // above.
        return NULL_RETURN;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Class<?> getParameterClass() {
        return null;
    }

}

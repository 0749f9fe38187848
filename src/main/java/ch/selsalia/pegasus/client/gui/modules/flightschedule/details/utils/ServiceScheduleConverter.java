/*
 * Renders a catering service schedule as its cabin class code and its type code joined by " - ",
 * and returns NULL_RETURN for a null schedule.
 */
package ch.selsalia.pegasus.client.gui.modules.flightschedule.details.utils;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleComplete;

public class ServiceScheduleConverter implements Converter<CateringServiceScheduleComplete, String> {

    @Override
    public String convert(CateringServiceScheduleComplete o, Node<CateringServiceScheduleComplete> currentNode,
            Object... param) {
        if (o == null) {
            return NULL_RETURN;
        }
        // The schedule must have both a cabin class and a type; codes X and Z give "X - Z".
        return o.getCabinClass().getCode() + " - " + o.getType().getCode();
    }

    @Override
    public Class<? extends CateringServiceScheduleComplete> getParameterClass() {
        return CateringServiceScheduleComplete.class;
    }

}

/*
 * Labels a catering service schedule with its service group string from MealPlanToolkit, adding
 * fixed English suffixes for the expiry flags.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.MealPlanToolkit;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleComplete;

public class CateringServiceScheduleConverter implements Converter<CateringServiceScheduleComplete, String> {

    @Override
    public String convert(CateringServiceScheduleComplete o, Node<CateringServiceScheduleComplete> currentNode, final Object... param) {
        if (o == null) {
            return NULL_RETURN;
        }

        String createServiceGroupString = MealPlanToolkit.createServiceGroupString(o.getCabinClass(), o.getLegs(), o.getType());
        // Boolean.TRUE.equals treats a null flag as false. Both suffixes can appear together,
        // giving "label - expired - replace expired".
        if (Boolean.TRUE.equals(o.getExpire())) {
            createServiceGroupString += " - expired";
        }
        if (Boolean.TRUE.equals(o.getReplaceExpired())) {
            createServiceGroupString += " - replace expired";

        }
        return createServiceGroupString;
    }

    @Override
    public Class<? extends CateringServiceScheduleComplete> getParameterClass() {
        return CateringServiceScheduleComplete.class;
    }

}

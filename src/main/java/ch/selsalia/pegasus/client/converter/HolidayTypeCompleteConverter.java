/*
 * Displays a holiday plan type by its name, returning the shared NULL_RETURN text for a null
 * input. The converter is registered for HolidayPlanTypeComplete values.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.HolidayPlanTypeComplete;

public class HolidayTypeCompleteConverter implements Converter<HolidayPlanTypeComplete, String> {

    @Override
    public String convert(HolidayPlanTypeComplete o, Node<HolidayPlanTypeComplete> currentNode, Object... param) {
        if (o == null) {
            return NULL_RETURN;
        }

        return o.getName();
    }

    @Override
    public Class<? extends HolidayPlanTypeComplete> getParameterClass() {
        return HolidayPlanTypeComplete.class;
    }


}

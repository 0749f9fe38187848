/*
 * Builds the display text for a meal type deliverable. A null value gives the converter's
 * NULL_RETURN; any other value is formatted by MealPlanToolkit.createReplacePartString.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.toolkits.MealPlanToolkit;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.SPMLMealTypeDeliverableComplete;

public class SPMLMealTypeDeliverableConverter implements Converter<SPMLMealTypeDeliverableComplete, String> {

    public SPMLMealTypeDeliverableConverter() {
        super();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String convert(SPMLMealTypeDeliverableComplete o, Node<SPMLMealTypeDeliverableComplete> currentNode,
            Object... param) {
        // Handling null here means the toolkit is never called with a null deliverable.
        if (o == null) {
            return NULL_RETURN;
        }
        return MealPlanToolkit.createReplacePartString(o);
    }

    @Override
    public Class<? extends SPMLMealTypeDeliverableComplete> getParameterClass() {
        return SPMLMealTypeDeliverableComplete.class;
    }
}

/*
 * Displays only the String element of a triple of meal type, catering service and text, read
 * through getU; the other two elements are ignored.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.mealplan.ACateringServiceComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealTypeComplete;
import ch.selsalia.pegasus.server.core.util.Triple;

public class SPMLStowageConverter<T extends ACateringServiceComplete>
        implements Converter<Triple<MealTypeComplete, T, String>, String> {

    @Override
    public String convert(Triple<MealTypeComplete, T, String> o, Node<Triple<MealTypeComplete, T, String>> currentNode,
            Object... param) {
        if (o == null) {
            return NULL_RETURN;
        }
        return o.getU();
    }

    /**
     * Returns the raw Class because a class literal cannot carry the triple's type arguments.
     */
    @SuppressWarnings("rawtypes")
    @Override
    public Class getParameterClass() {
        return Triple.class;
    }

}

/*
 * Displays a flight category by its description, and returns NULL_RETURN only when the category
 * itself is null. A null description is returned unchanged.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.FlightCategoryComplete;

public class FlightCategoryConverter implements Converter<FlightCategoryComplete, String> {
    
    @Override
    public String convert(FlightCategoryComplete o, Node<FlightCategoryComplete> currentNode, Object ... param) {
        if (o == null) {
            return NULL_RETURN;
        }
        return o.getDescription();
    }
    
    @Override
    public Class<? extends FlightCategoryComplete> getParameterClass() {
        return FlightCategoryComplete.class;
    }
    
}

/*
 * Shows a catering service type by its code, and returns NULL_RETURN for null.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceTypeComplete;

public class CateringServiceTypeConverter implements Converter<CateringServiceTypeComplete, String> {

    @Override
    public String convert(CateringServiceTypeComplete o, Node<CateringServiceTypeComplete> currentNode, final Object... param) {
        if (o == null) {
            return NULL_RETURN;
        }

        return o.getCode();
    }

    @Override
    public Class<? extends CateringServiceTypeComplete> getParameterClass() {
        return CateringServiceTypeComplete.class;
    }

}

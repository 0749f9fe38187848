/*
 * Displays a truck type by its code and returns the shared NULL_RETURN constant for a null type.
 * getParameterClass returns the same class as the generic input type.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.tracking.TruckTypeComplete;

public class TruckTypeConverter implements Converter<TruckTypeComplete, String> {

    @Override
    public String convert(TruckTypeComplete o, Node<TruckTypeComplete> currentNode, Object... param) {
        if (o == null) {
            return NULL_RETURN;
        }

        return o.getCode();
    }

    @Override
    public Class<? extends TruckTypeComplete> getParameterClass() {
        return TruckTypeComplete.class;
    }

}

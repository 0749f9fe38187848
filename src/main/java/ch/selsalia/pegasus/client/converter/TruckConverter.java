/*
 * Displays a truck by its matriculation and returns the shared NULL_RETURN constant for a null
 * truck. The parameter class matches the generic input type.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.tracking.TruckComplete;

public class TruckConverter implements Converter<TruckComplete, String> {

    @Override
    public String convert(TruckComplete o, Node<TruckComplete> currentNode, Object... param) {
        if (o == null) {
            return NULL_RETURN;
        }

        return o.getMatriculation();
    }

    @Override
    public Class<? extends TruckComplete> getParameterClass() {
        return TruckComplete.class;
    }

}

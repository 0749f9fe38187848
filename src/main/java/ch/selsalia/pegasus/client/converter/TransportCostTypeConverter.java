/*
 * Shows a transport cost type by its name alone and maps a null type to the shared NULL_RETURN
 * constant. getParameterClass returns the same class as the generic input type.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TransportCostTypeComplete;

public class TransportCostTypeConverter implements Converter<TransportCostTypeComplete, String> {

    @Override
    public String convert(TransportCostTypeComplete o, Node<TransportCostTypeComplete> currentNode, Object... param) {
        if (o == null) {
            return NULL_RETURN;
        }

        return o.getName();
    }

    @Override
    public Class<? extends TransportCostTypeComplete> getParameterClass() {
        return TransportCostTypeComplete.class;
    }

}

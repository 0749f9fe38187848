/*
 * Shows a delivery term by its code, and gives NULL_RETURN for a null term.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.DeliveryTermComplete;

public class DeliveryTermConverter implements Converter<DeliveryTermComplete, String> {

    @Override
    public String convert(DeliveryTermComplete o, Node<DeliveryTermComplete> currentNode, Object... param) {
        if (o == null) {
            return NULL_RETURN;
        }
        // A non-null term with a null code returns that null rather than NULL_RETURN.
        return o.getCode();
    }

    @Override
    public Class<? extends DeliveryTermComplete> getParameterClass() {
        return DeliveryTermComplete.class;
    }

}

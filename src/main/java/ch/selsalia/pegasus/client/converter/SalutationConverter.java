/*
 * Shows a salutation record by its salutation text; null gives NULL_RETURN.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.SalutationComplete;

public class SalutationConverter implements Converter<SalutationComplete, String> {

    @Override
    public String convert(SalutationComplete o, Node<SalutationComplete> currentNode, Object... param) {
        if (o == null) {
            return NULL_RETURN;
        }
        return o.getSalutation();
    }

    @Override
    public Class<? extends SalutationComplete> getParameterClass() {
        return SalutationComplete.class;
    }

}

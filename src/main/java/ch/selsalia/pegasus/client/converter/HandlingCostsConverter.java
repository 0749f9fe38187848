/*
 * Shows a handling cost as "number - variant name (customer code)", returning NULL_RETURN for
 * null.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostComplete;

public class HandlingCostsConverter implements Converter<HandlingCostComplete, String> {

    @Override
    public String convert(HandlingCostComplete o, Node<HandlingCostComplete> currentNode, Object... param) {
        if (o == null) {
            return NULL_RETURN;
        } else {
            // A non-null handling cost must have both a current variant and a customer, because
            // both are dereferenced without a check.
            return o.getNumber() + " - " + o.getCurrentVariant().getName() + " (" + o.getCustomer().getCode() + ")";
        }
    }

    @Override
    public Class<? extends HandlingCostComplete> getParameterClass() {
        return HandlingCostComplete.class;
    }

}

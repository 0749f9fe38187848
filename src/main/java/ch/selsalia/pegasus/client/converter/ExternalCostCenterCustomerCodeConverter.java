/*
 * Shows the code of the customer linked to an external cost center, and returns NULL_RETURN when
 * the cost center or its customer is missing.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.company.ExternalCostCenterComplete;

public class ExternalCostCenterCustomerCodeConverter implements Converter<ExternalCostCenterComplete, String> {

    @Override
    public String convert(ExternalCostCenterComplete o, Node<ExternalCostCenterComplete> currentNode, Object... param) {
        if (o == null) {
            return NULL_RETURN;
        }
        // Guards the chained getCustomer().getCode() call. The code itself may still be null, and
        // it is then returned as null.
        if (o.getCustomer() == null) {
            return NULL_RETURN;
        }
        return o.getCustomer().getCode();
    }

    @Override
    public Class<? extends ExternalCostCenterComplete> getParameterClass() {
        return ExternalCostCenterComplete.class;
    }

}

/*
 * Shows a handling cost variant as "number - name", returning NULL_RETURN for null.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostVariantComplete;

public class HandlingCostsVariantConverter implements Converter<HandlingCostVariantComplete, String> {

	@Override
	public String convert(HandlingCostVariantComplete o, Node<HandlingCostVariantComplete> currentNode, Object... param) {
		if (o == null) {
            return NULL_RETURN;
        } else {
            // The linked base's number wins when a base is present; otherwise the stored base
            // number is used. If both are missing, the number prints as "null".
            Integer n = (o.getBase() != null) ? o.getBase().getNumber() : o.getBaseNumber();
            return n + " - " + o.getName();
        }
	}

	@Override
	public Class<? extends HandlingCostVariantComplete> getParameterClass() {
		return HandlingCostVariantComplete.class;
	}

}

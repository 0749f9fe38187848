/*
 * Shows a supplier condition's delivery time as the number followed by the localized word for
 * days, so 5 gives "5 " plus Words.Days.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class SupplierConditionDeliveryTimeConverter implements Converter<SupplierConditionComplete, String> {

	@Override
	public String convert(SupplierConditionComplete o, Node<SupplierConditionComplete> currentNode, Object... param) {
		if (o == null) {
			return NULL_RETURN;
		}
		// A missing delivery time gives NULL_RETURN, the same as a null condition.
		if (o.getDeliveryTime() != null) {
			return o.getDeliveryTime() + " " + Words.Days;
		}
		return NULL_RETURN;
	}

	@Override
	public Class<? extends SupplierConditionComplete> getParameterClass() {
		return SupplierConditionComplete.class;
	}

}

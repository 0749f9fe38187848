/*
 * Shows a supplier condition's minimum order amount with the short name of its unit, or
 * NULL_RETURN when no minimum is set.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionComplete;

public class SupplierConditionOrderIntervallConverter implements Converter<SupplierConditionComplete, String> {

	@Override
	public String convert(SupplierConditionComplete o, Node<SupplierConditionComplete> currentNode, Object... param) {
		if (o == null) {
			return NULL_RETURN;
		}

		if (o.getMinOrderAmount() != null) {
			// The minimum's own unit wins, and without one the condition's order unit is used;
			// e.g. 20 with unit short name kg gives "20 kg".
			UnitComplete unit = o.getMinOrderAmountUnit() != null ? o.getMinOrderAmountUnit() : o.getOrderUnit();

			return o.getMinOrderAmount() + " " + unit.getShortName();
		}

		return NULL_RETURN;
	}

	@Override
	public Class<? extends SupplierConditionComplete> getParameterClass() {
		return SupplierConditionComplete.class;
	}

}

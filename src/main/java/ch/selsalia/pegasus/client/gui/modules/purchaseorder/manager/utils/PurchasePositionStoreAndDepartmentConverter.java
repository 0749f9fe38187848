/*
 * Builds a short label for an order position naming its target store and department codes, reading
 * both from the position's node.
 */
package ch.selsalia.pegasus.client.gui.modules.purchaseorder.manager.utils;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderPositionComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderPositionComplete_;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.util.StringUtil;

public class PurchasePositionStoreAndDepartmentConverter implements Converter<PurchaseOrderPositionComplete, String> {

	@Override
	public String convert(PurchaseOrderPositionComplete o, Node<PurchaseOrderPositionComplete> currentNode, Object... param) {
		if (o == null) {
			// A null position returns NULL_RETURN before the node is read.
			return NULL_RETURN;
		}
		// Both values come from the node's children, not from the position object passed in.
		StoreLight targetStore = currentNode.getChildNamed(PurchaseOrderPositionComplete_.targetStore).getValue(StoreLight.class);
		InternalCostCenterComplete targetDepartment = currentNode.getChildNamed(PurchaseOrderPositionComplete_.department).getValue();
		String returnValue = "";
		if (targetStore != null) {
			returnValue = "Store: " + targetStore.getCode();
		}
		if (targetDepartment != null) {
			// The separator is added only when a store part already exists; for example, store
			// code S1 and department D2 give "Store: S1, Department: D2", while D2 alone gives
			// "Department: D2".
			if (!StringUtil.isBlank(returnValue)) {
				returnValue = returnValue + ", ";
			}
			returnValue = returnValue + "Department: " + targetDepartment.getCode();
		}
		// With neither store nor department set the label falls back to NULL_RETURN instead of an
		// empty string.
		if (StringUtil.isBlank(returnValue)) {
			returnValue = NULL_RETURN;
		}
		return returnValue;
	}

	@Override
	public Class<? extends PurchaseOrderPositionComplete> getParameterClass() {
		return PurchaseOrderPositionComplete.class;
	}

}

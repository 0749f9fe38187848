/*
 * Maps each store condition type to its localized label from Words, and a null input to
 * NULL_RETURN.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.supply.StoreConditionTypeE;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class StoreConditionTypeConverter implements Converter<StoreConditionTypeE, String> {

	@Override
	public String convert(StoreConditionTypeE o, Node<StoreConditionTypeE> currentNode, Object... param) {
		if (o == null) {
			return NULL_RETURN;
		}
		switch (o) {
		case FLIGHT_AUTOSTOCK:
			return Words.FlightCheckout;
		case PURCHASE_CHECKIN:
			return Words.PurchaseChecking;
		case REQUISITION_CHECKIN:
			return Words.RequisitionCheckin;
		case RETURNS_COUNT_CHECKIN:
			return Words.ReturnsCountCheckin;
		case WASTE_CHECKIN:
			return Words.WasteCheckin;
		case REQUISITION_DELIVER:
			return Words.RequisitionOrderDeliver;
		case PURCHASE_CHECKIN_REDIRECT:
			return Words.PurchaseCheckinRedirect;
		case FAVOURITE_INVENTORY_STORE:
			return Words.FavouriteInventoryStore;
		}
		// Reached only by a constant with no case above, which also gets NULL_RETURN; a newly
		// added condition type shows this value until a case is written for it.
		return NULL_RETURN;
	}

	@Override
	public Class<? extends StoreConditionTypeE> getParameterClass() {
		return StoreConditionTypeE.class;
	}

}

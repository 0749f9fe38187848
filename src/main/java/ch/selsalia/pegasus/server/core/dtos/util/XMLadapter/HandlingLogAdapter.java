/*
 * Passes handling log entries through XML binding as the same objects, but before marshalling it
 * cuts links between galley equipment and its delivery spaces on the logged item. If the item is
 * equipment, each of its delivery spaces loses its reference to the containing equipment. If the
 * item is an insert whose containing equipment is a complete one, that equipment's delivery-space
 * list is emptied. These changes are made on the live objects, so the caller sees them after
 * marshalling.
 */
package ch.selsalia.pegasus.server.core.dtos.util.XMLadapter;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.DeliverySpaceComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyEquipmentComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyEquipmentInsertComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyEquipmentLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.HandlingLogLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.TrackableItemComplete;

import jakarta.xml.bind.annotation.adapters.XmlAdapter;

public class HandlingLogAdapter extends XmlAdapter<HandlingLogLight, HandlingLogLight> {

	@Override
	public HandlingLogLight unmarshal(HandlingLogLight v) throws Exception {
		return v;
	}

	@Override
	public HandlingLogLight marshal(HandlingLogLight v) throws Exception {
		/**
		 * Cuts the links between galley equipment and its delivery spaces on the logged item before marshalling.
		 */
		if (v != null) {

			// Each check below looks at the item's runtime type, and an item that matches neither
			// is marshalled untouched.
			TrackableItemComplete item = v.getItem();
			if (item instanceof GalleyEquipmentComplete eq) {
				for (DeliverySpaceComplete space : eq.getDeliverySpaces()) {
					space.setContainingEquipment(null);
				}
			}

			if (item instanceof GalleyEquipmentInsertComplete insert) {
				GalleyEquipmentLight containingEquipment = insert.getContainingEquipment();
				if (containingEquipment instanceof GalleyEquipmentComplete eqC) {
					eqC.getDeliverySpaces().clear();
				}
			}
		}
		// A null entry is returned as null without changes.
		return v;
	}
}

/*
 * A deliverable that names an equipment template, on top of the instruction and quantity
 * calculation it inherits from DeliverableComplete. It maps to the EquipmentTemplateDeliverable
 * entity.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery;

import ch.selsalia.pegasus.server.core.dtos.equipmenttemplate.EquipmentTemplateComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.flight.delivery.EquipmentTemplateDeliverable")
public class EquipmentTemplateDeliverableComplete extends DeliverableComplete {

	/**
	 * Declared updatable = false without nullable = false, and handled as a proxy node for client
	 * logic.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	@DTOField(updatable = false)
	private EquipmentTemplateComplete equipment;

	/**
	 * Delegates to equipment when it is set, otherwise falls back to the inherited label.
	 */
	@Override
	public String toString() {
		return this.equipment != null ? this.equipment.toString() : super.toString();
	}

	public EquipmentTemplateComplete getEquipment() {
		return this.equipment;
	}

	public void setEquipment(EquipmentTemplateComplete template) {
		this.equipment = template;
	}

}

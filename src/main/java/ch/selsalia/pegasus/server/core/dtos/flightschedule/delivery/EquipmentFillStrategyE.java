/*
 * Strategy for filling equipment (CAPACITY, EQUALLY or SEQUENTIALLY), mapped to the
 * EquipmentFillStrategy entity enum, with fixed literal labels rather than Words.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.stowing.EquipmentFillStrategy")
public enum EquipmentFillStrategyE {
	CAPACITY, EQUALLY, SEQUENTIALLY;

	@Override
	public String toString() {
		switch (this) {
		case CAPACITY:
			return "by Capacity";
		case EQUALLY:
			return "Equaly";
		case SEQUENTIALLY:
			return "Sequentially";
		// Any constant added without its own case makes toString throw IllegalArgumentException.
		default:
			throw new IllegalArgumentException("Unknown ENUM");
		}
	}
}

/*
 * Chooses where a calculation applies (GLOBALLY, PER_GALLEY or PER_EQUIPMENT), maps to the
 * ChoiceCalculationStrategy entity enum, and takes its labels from Words.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery;

import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.stowing.ChoiceCalculationStrategy")
public enum ChoiceCalculationStrategyE {
	GLOBALLY, PER_GALLEY, PER_EQUIPMENT;

	@Override
	public String toString() {
		switch (this) {
		case GLOBALLY:
			return Words.Globally;
		case PER_GALLEY:
			return Words.PerGalley;
		case PER_EQUIPMENT:
			return Words.PerEquipment;
		// Reached only by a constant added without its own case, which then gets an empty label.
		default:
			return "";
		}
	}

}

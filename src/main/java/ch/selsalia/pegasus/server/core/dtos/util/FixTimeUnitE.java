/*
 * Recurrence units for fixed-time settings, which @DTO maps to an entity enum; toString yields
 * lowercase labels.
 */
package ch.selsalia.pegasus.server.core.dtos.util;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.util.FixTimeUnit")
public enum FixTimeUnitE {
	DAILY,
	DAY_OF_MONTH,
	DAY_OF_WEEK,
	MONTHLY;

	@Override
	public String toString() {
		switch (this) {
			case DAILY:
				return "daily";
			case DAY_OF_MONTH:
				return "day_of_month";
			case DAY_OF_WEEK:
				return "day_of_week";
			case MONTHLY:
				return "monthly";
		}

		// No constant reaches this line; it is needed because the switch has no default.
		return ("*");
	}
}

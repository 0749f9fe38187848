/*
 * Three weekly-plan states, each with fixed English display text.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.production_new.WeeklyPlanState")
public enum WeeklyPlanStateE {

	PLANNED, IN_PRODUCTION, FINISHED;

	@Override
	public String toString() {
		// The display text differs from name(), for example IN_PRODUCTION gives "in production",
		// so valueOf needs name().
		switch (this) {
			case PLANNED:
				return "Planned";
			case IN_PRODUCTION :
				return "in production";
			case FINISHED :
				return "Produced";
		}
		return "";
	}
}

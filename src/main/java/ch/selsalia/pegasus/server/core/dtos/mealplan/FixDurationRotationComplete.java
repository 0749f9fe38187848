/*
 * Holds one date duration for a fixed-length rotation, mapped by its DTO annotation to the
 * FixDurationRotation entity; the accessors read and replace it without checks.
 */
package ch.selsalia.pegasus.server.core.dtos.mealplan;

import ch.selsalia.pegasus.server.core.dtos.util.DateDurationComplete;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.mealplan.FixDurationRotation")
public class FixDurationRotationComplete extends RotationDurationComplete {

	private DateDurationComplete duration;

	public DateDurationComplete getDuration() {
		return this.duration;
	}

	public void setDuration(DateDurationComplete duration) {
		this.duration = duration;
	}
}

/*
 * Three-state enum for a returns count, mapped to the ReturnsCountState entity; toString gives a
 * spaced, capitalised display label.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.flight.ReturnsCountState")

public enum ReturnsCountStateE {

	NOT_COUNTED,
	PARTIALLY_COUNTED,
	COUNTING_COMPLETE;

	@Override
	public String toString() {
		switch (this) {
		case NOT_COUNTED:
			return "Not Counted";
		case PARTIALLY_COUNTED:
			return "Partially Counted";
		case COUNTING_COMPLETE:
			return "Counting Complete";
		// Needed only so every path returns a value; all three constants are handled above.
		default:
			return "";
		}
	}

}

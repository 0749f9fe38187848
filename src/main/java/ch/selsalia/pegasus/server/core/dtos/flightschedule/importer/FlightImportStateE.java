/*
 * Lists the eight states a flight import, or one of its data rows, can hold, each with a display
 * text.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.importer;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.flight.importer.FlightImportState")
public enum FlightImportStateE {


	NEW,
	FINISHED,
	ERROR,
	AIRCRAFT_SWITCHED,
	SAME_STOWING_DIFFERENT_REMAINING_LEGS,
	SAME_STOWING_SAME_REMAINING_LEGS,
	DIFFERENT_STOWING,
	NO_FLIGHT;

	@Override
	public String toString() {
		// Three states share the text USER ACTION NEEDED, so the text is not unique; use name() or
		// valueOf, not toString, to identify a constant. The default branch catches a constant
		// added without its own case.
		switch (this) {
			case NEW:
				return "NEW";
			case FINISHED:
				return "FINISHED";
			case ERROR:
				return "ERROR";
			case AIRCRAFT_SWITCHED:
				return "AIRCRAFT SWITCHED";
			case SAME_STOWING_DIFFERENT_REMAINING_LEGS:
				return "SAME STOWING LIST DIFFERENT REMAINING LEGS";
			case SAME_STOWING_SAME_REMAINING_LEGS:
				return "USER ACTION NEEDED";
			case DIFFERENT_STOWING:
				return "USER ACTION NEEDED";
			case NO_FLIGHT:
				return "USER ACTION NEEDED";
			default:
				return "";
		}
	}

}

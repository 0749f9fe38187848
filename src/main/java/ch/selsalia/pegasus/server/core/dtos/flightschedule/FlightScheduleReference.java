/*
 * A DTO mapped to the FlightSchedule entity that adds no fields to ALocalizedDeletableDTO and is
 * the base that FlightScheduleLight extends.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule;

import ch.selsalia.pegasus.server.core.dtos.ALocalizedDeletableDTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.flight.FlightSchedule")
public class FlightScheduleReference extends ALocalizedDeletableDTO implements IFlightReference {

	public FlightScheduleReference() {
	}

	/**
	 * Sets only the id, through the inherited setId.
	 */
	public FlightScheduleReference(final Long id) {
		this.setId(id);
	}
}

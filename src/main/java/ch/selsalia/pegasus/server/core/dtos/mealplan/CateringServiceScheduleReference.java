/*
 * Lightweight reference to a catering service schedule that adds only two constructors to
 * ALocalizedDeletableDTO and shares the CateringServiceSchedule entity target with the complete
 * DTO.
 */
package ch.selsalia.pegasus.server.core.dtos.mealplan;

import ch.selsalia.pegasus.server.core.dtos.ALocalizedDeletableDTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.mealplan.CateringServiceSchedule")
public class CateringServiceScheduleReference extends ALocalizedDeletableDTO {

	public CateringServiceScheduleReference () {
		// default Constructor
	}

	/**
	 * Hands the id to the superclass constructor.
	 */
	public CateringServiceScheduleReference (Long id) {
		super(id);

	}
}

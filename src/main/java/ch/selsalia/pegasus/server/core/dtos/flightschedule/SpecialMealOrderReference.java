/*
 * Id-only DTO for the SpecialMealOrder entity and the base the complete order DTO extends; the id
 * constructor hands the id to ADTO.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.flight.SpecialMealOrder")
public class SpecialMealOrderReference extends ADTO {

	public SpecialMealOrderReference() {}

	public SpecialMealOrderReference(Long id) {
		super(id);
	}

}

/*
 * Id-only DTO pointing at the RegularOrder entity named in the @DTO target; the id constructor
 * hands the id to ADTO.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.flight.RegularOrder")
public class RegularOrderReference extends ADTO {

	public RegularOrderReference() {}

	public RegularOrderReference(Long id) {
		super(id);
	}
	
}

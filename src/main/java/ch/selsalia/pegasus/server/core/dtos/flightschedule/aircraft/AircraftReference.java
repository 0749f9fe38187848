/*
 * Smallest aircraft transfer object, mapped to the Aircraft entity; the Long constructor makes a
 * reference that carries just an id.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft;

import ch.selsalia.pegasus.server.core.dtos.system.ADeletableDTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO( target = "ch.selsalia.pegasus.server.core.entities.aircraft.Aircraft" )
public class AircraftReference extends ADeletableDTO {

	public AircraftReference() {
		
	}
	
	public AircraftReference( Long id ) {
		this.setId( id );
	}
	
	
}

/*
 * Maps to the entity named in @DTO but adds no fields, carrying only what it inherits from ADTO.
 */
package ch.selsalia.pegasus.server.core.dtos.production;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.production.ItemSubstitution")
public class ItemSubstitutionReference extends ADTO {
	
	
	public ItemSubstitutionReference() {
		
	}
	
}

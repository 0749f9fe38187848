/*
 * Contract for DTOs that carry eligible locations, mapped to ILocalizedEntity. ALocalizedDTO and
 * ALocalizedDeletableDTO both implement it by returning their List.
 */
package ch.selsalia.pegasus.server.core.dtos;

import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.IDTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import java.util.Collection;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.ILocalizedEntity")
public interface ILocalizedDTO extends IDTO {

	/**
	 * Get the eligible locations
	 */
	public Collection<LocationComplete> getEligibleLocations();
}

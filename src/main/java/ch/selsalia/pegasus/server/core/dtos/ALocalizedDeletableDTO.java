/*
 * Carries the same eligible-locations list as ALocalizedDTO but is built on ADeletableDTO, so one
 * DTO holds both the deletion fields and the locations. It is mapped to ALocalizedDeletableEntity.
 */
package ch.selsalia.pegasus.server.core.dtos;

import ch.selsalia.pegasus.server.core.dtos.system.ADeletableDTO;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;

import java.util.ArrayList;
import java.util.List;

/**
 * A base class for every deletable AND locatable DTO
 * 
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.ALocalizedDeletableEntity")
public class ALocalizedDeletableDTO extends ADeletableDTO implements ILocalizedDTO {

	/**
	 * Initialised to an empty ArrayList, so getEligibleLocations returns an empty list, not null,
	 * until the setter replaces it.
	 */
	@DTOField(empty = false)
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYLIST)
	private List<LocationComplete> eligibleLocations = new ArrayList<LocationComplete>();

	public ALocalizedDeletableDTO() {
		super();
	}

	public ALocalizedDeletableDTO(Long id) {
		super(id);
	}

	@Override
	public List<LocationComplete> getEligibleLocations() {
		return eligibleLocations;
	}

	/**
	 * Keeps the caller's list reference, so later changes to that list show through this DTO.
	 */
	public void setEligibleLocations(List<LocationComplete> eligibleLocations) {
		this.eligibleLocations = eligibleLocations;
	}

}

/*
 * Base DTO mapped to ALocalizedEntity that adds a list of eligible locations to the ADTO fields
 * and exposes that list through ILocalizedDTO.
 */
package ch.selsalia.pegasus.server.core.dtos;

import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;

import java.util.ArrayList;
import java.util.List;

/**
 * A base class for every locatable DTO
 * 
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.ALocalizedEntity")
public class ALocalizedDTO extends ADTO implements ILocalizedDTO {

	/**
	 * Starts as an empty ArrayList, so the getter returns an empty list rather than null until the
	 * setter replaces it.
	 */
	@DTOField(empty = false)
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYLIST)
	private List<LocationComplete> eligibleLocations = new ArrayList<LocationComplete>();

	public ALocalizedDTO() {
		super();
	}

	public ALocalizedDTO(Long id) {
		super(id);
	}

	@Override
	public List<LocationComplete> getEligibleLocations() {
		return eligibleLocations;
	}

	/**
	 * Stores the given reference as it is, so passing null makes getEligibleLocations return null.
	 */
	public void setEligibleLocations(List<LocationComplete> eligibleLocations) {
		this.eligibleLocations = eligibleLocations;
	}

}

/*
 * Extends the light rotation DTO, which holds only the number, with the list of catering service
 * parts and a rotation duration stored as rotationStrategy; both classes map to the same
 * CateringServiceRotation entity.
 */
package ch.selsalia.pegasus.server.core.dtos.mealplan;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import java.util.ArrayList;
import java.util.List;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.mealplan.CateringServiceRotation")
public class CateringServiceRotationComplete extends CateringServiceRotationLight {

	private List<CateringServicePartComplete> parts;

	private RotationDurationComplete rotationStrategy;

	/**
	 * parts starts as an empty list rather than null; rotationStrategy stays null until set.
	 */
	public CateringServiceRotationComplete () {
		this.parts = new ArrayList<>();
	}

	
	public List<CateringServicePartComplete> getParts () {
		return parts;
	}

	
	public void setParts (List<CateringServicePartComplete> parts) {
		this.parts = parts;
	}

	
	public RotationDurationComplete getRotationStrategy () {
		return rotationStrategy;
	}

	
	public void setRotationStrategy (RotationDurationComplete rotationStrategy) {
		this.rotationStrategy = rotationStrategy;
	}
}

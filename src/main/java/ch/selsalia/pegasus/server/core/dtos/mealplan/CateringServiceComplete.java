/*
 * Full catering-service DTO that adds a list of parts to CateringServiceLight. It maps to the same
 * CateringService entity.
 */
package ch.selsalia.pegasus.server.core.dtos.mealplan;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import java.util.ArrayList;
import java.util.List;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.mealplan.CateringService")
public class CateringServiceComplete extends CateringServiceLight {

	/**
	 * Starts empty, and the setter stores the given list as is, so the getter returns null only
	 * after setParts(null).
	 */
	private List<CateringServicePartComplete> parts = new ArrayList<>();

	/**
	 * @return the parts
	 */
	public List<CateringServicePartComplete> getParts() {
		return this.parts;
	}

	/**
	 * @param parts the parts to set
	 */
	public void setParts(List<CateringServicePartComplete> parts) {
		this.parts = parts;
	}

}

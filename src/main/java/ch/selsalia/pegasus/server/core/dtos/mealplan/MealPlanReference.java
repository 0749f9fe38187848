/*
 * Smallest meal-plan DTO for the MealPlanTemplate entity. It adds nothing to
 * ALocalizedDeletableDTO except constructors, one of which passes an id upward.
 */
package ch.selsalia.pegasus.server.core.dtos.mealplan;

import ch.selsalia.pegasus.server.core.dtos.ALocalizedDeletableDTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.mealplan.MealPlanTemplate")
public class MealPlanReference extends ALocalizedDeletableDTO {

	public MealPlanReference() {
		super();
	}

	public MealPlanReference(Long id) {
		super(id);
	}

}

/*
 * DTO for the MealplanTemplateLeg entity; it adds no fields and takes all its state from
 * ALegComplete.
 */
package ch.selsalia.pegasus.server.core.dtos.mealplan;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.ALegComplete;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(
		target = "ch.selsalia.pegasus.server.core.entities.mealplan.MealplanTemplateLeg"
)
public class MealplanTemplateLegComplete extends ALegComplete implements IMealplanLegComplete {
}

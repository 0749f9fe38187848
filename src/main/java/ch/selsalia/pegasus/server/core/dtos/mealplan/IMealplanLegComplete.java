/*
 * Adds nothing to ILegComplete; it only maps the leg DTOs of a meal plan to the IMealplanLeg
 * entity and names template legs and flight legs as the classes that implement it.
 */
package ch.selsalia.pegasus.server.core.dtos.mealplan;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.ILegComplete;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOImplementations;

/**
 * representation of an {@link IMealplanLeg}
 * 
 * @see IMealplanLeg
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.mealplan.IMealplanLeg")
@DTOImplementations({
		MealplanTemplateLegComplete.class, FlightLegComplete.class
})
public interface IMealplanLegComplete extends ILegComplete {

}

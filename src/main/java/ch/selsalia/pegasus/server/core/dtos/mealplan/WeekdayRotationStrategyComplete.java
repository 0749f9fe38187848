/*
 * Maps the WeekdayRotationStrategy entity but declares no fields, so everything it carries is
 * inherited from RotationStrategyComplete.
 */
package ch.selsalia.pegasus.server.core.dtos.mealplan;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.mealplan.WeekdayRotationStrategy")
public class WeekdayRotationStrategyComplete extends RotationStrategyComplete {

}

/*
 * DTO for the MonthRotationStrategy entity; it adds nothing to RotationStrategyComplete beyond its
 * own type.
 */
package ch.selsalia.pegasus.server.core.dtos.mealplan;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(
		target = "ch.selsalia.pegasus.server.core.entities.mealplan.MonthRotationStrategy"
)
public class MonthRotationStrategyComplete extends RotationStrategyComplete {
}

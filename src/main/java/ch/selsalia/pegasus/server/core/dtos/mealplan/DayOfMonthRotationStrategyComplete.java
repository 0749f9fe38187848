package ch.selsalia.pegasus.server.core.dtos.mealplan;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

/**
 * DayOfMonthRotationStrategyComplete.
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.mealplan.DayOfMonthRotationStrategy")
public class DayOfMonthRotationStrategyComplete extends RotationStrategyComplete {

}

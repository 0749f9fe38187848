/*
 * Describes a rotation strategy made of a list of period rotations, mapped to the
 * FixPeriodRotationStrategy entity. The constructor starts the list empty so it can be appended to
 * at once, and getPeriods hands out the live list rather than a copy.
 */
package ch.selsalia.pegasus.server.core.dtos.mealplan;

import ch.selsalia.pegasus.server.dtos.annotations.Bidirectional;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;

import java.util.ArrayList;
import java.util.List;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.mealplan.FixPeriodRotationStrategy")
public class FixPeriodRotationStrategyComplete extends RotationStrategyComplete {

	/**
	 * Each period links back through its strategy property; the setter stores the new list without
	 * touching those back links.
	 */
	@Bidirectional(target = "strategy")
	@DTOField(nullable = false, empty = false)
	private List<PeriodRotationComplete> periods;

	/**
	 * Creates an instance of this class.
	 */
	public FixPeriodRotationStrategyComplete() {
		this.periods = new ArrayList<>();
	}

	/**
	 * @return the defined periods of this rotation
	 */
	public List<PeriodRotationComplete> getPeriods() {
		return this.periods;
	}

	/**
	 * @param periods the new periods
	 */
	public void setPeriods(List<PeriodRotationComplete> periods) {
		this.periods = periods;
	}
}

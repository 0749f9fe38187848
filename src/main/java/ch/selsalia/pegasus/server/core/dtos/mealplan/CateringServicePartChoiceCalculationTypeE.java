/*
 * Enum of three choice calculation types. Its toString returns the localized word from Words for
 * each constant instead of the constant's name.
 */
package ch.selsalia.pegasus.server.core.dtos.mealplan;

import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.mealplan.CateringServicePartChoiceCalculationType")
public enum CateringServicePartChoiceCalculationTypeE {
	FIX, RATIO, STEP;

	@Override
	public String toString() {
		switch (this) {
			case FIX:
				return Words.Fix;
			case RATIO:
				return Words.Ratio;
			case STEP:
				return Words.Step;
			default:
				// This branch is never reached for the three constants. The method still needs a
				// return on every path after the switch.
				return "";
		}
	}
}

package ch.selsalia.pegasus.server.core.dtos.flightschedule.label;

import ch.selsalia.pegasus.server.core.i18n.Words;

/**
 * This enum is used to differentiate the types of labels.
 */
public enum LabelTypeE {
	/**
	 * Type used to indicate complete.ItemLabel.
	 */
	ITEM,
	/**
	 * Type used to indicate special meal labels.
	 */
	SPECIAL_MEAL,
	/**
	 * Type used to identify complete.AlaCarteMealLabel DTOs.
	 */
	ALACARTE;
	/**
	 * Prints a valid String representation for the selected enum.
	 *
	 * @return The String representation of the enum.
	 */
	@Override
	public String toString() {
		// Returns a localized word from Words instead of the constant name, so do not parse this
		// output back with valueOf. Use name() for that.
		switch (this) {
			case ITEM:
				return Words.Item;
			case SPECIAL_MEAL:
				return Words.SpecialMeal;
			case ALACARTE:
				return Words.Alacarte;
		}
		// Reached only if a constant is added without a matching case here. In that case it
		// returns an empty string.
		return "";
	}
}

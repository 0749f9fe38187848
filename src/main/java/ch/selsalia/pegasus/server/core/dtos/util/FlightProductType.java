/*
 * Flight product categories with display labels; unlike its neighbours, it has no @DTO mapping.
 */
package ch.selsalia.pegasus.server.core.dtos.util;

public enum FlightProductType {
	Meal,
	Standard,
	alaCarte,
	SpecialMeal,
	Additional,
	TradeGood,
	All;

	@Override
	public String toString() {
		switch (this) {
			case Meal:
				return "Meal";
			case Standard:
				return "Standard";
			case alaCarte:
				return "a la Carte";
			case SpecialMeal:
				return "Special Meal";
			case Additional:
				return "Additional";
			case TradeGood:
				return "Trade Good";
			case All:
				// All returns null rather than a label, so callers that display it must handle
				// null.
				return null;
		}
		return null;
	}
}

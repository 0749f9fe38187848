/*
 * Rounds a value according to a stowing rounding strategy: DOWN floors, UP ceils, STANDARD uses
 * Math.round, and FILL leaves the value unchanged.
 */
package ch.selsalia.pegasus.server.core.dtos.utils;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.RoundingStrategyE;

public class RoundingToolkit {

	public static Double round(Double value, RoundingStrategyE strategy) {
		switch (strategy) {
		case DOWN:
			return roundingDown(value);
		case STANDARD:
			// Math.round returns a long that is then boxed as a Double, and halves round up, so
			// 2.5 becomes 3.0 and -2.5 becomes -2.0.
			return new Double(Math.round(value));
		case UP:
			return roundingUp(value);
		case FILL:
			return value;
		default:
			return 0.0;
		}
	}
	
	
	

	private static Double roundingDown(Double value) {
		return Math.floor(value);
	}

	private static Double roundingUp(Double value) {
		return Math.ceil(value);
	}

}

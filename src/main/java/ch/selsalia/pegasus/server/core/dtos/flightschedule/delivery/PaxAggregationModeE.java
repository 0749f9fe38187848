/*
 * Enumerates four aggregation modes mapped to the PaxAggregationMode entity. toString returns a
 * label from Words instead of the constant name.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery;

import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.flight.delivery.PaxAggregationMode")
public enum PaxAggregationModeE {

	SUM,
	AVERAGE,
	MAXIMUM,
	MINIMUM;

	@Override
	public String toString() {
		// The display label comes from Words, while name() still returns the constant. For
		// example, AVERAGE shows Words.Average.
		switch (this) {
			case SUM:
				return Words.Sum;
			case AVERAGE:
				return Words.Average;
			case MAXIMUM:
				return Words.Maximum;
			case MINIMUM:
				return Words.Minimum;
		}
		// Reached only by a constant that has no case above; every current constant returns inside
		// the switch.
		return "";
	}
}

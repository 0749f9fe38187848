/*
 * Query descriptor holder for PaxAggregationModeE; it declares no fields and cannot be
 * instantiated.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class PaxAggregationModeE_ extends DtoModelFactory {

	private PaxAggregationModeE_() {
	}
}

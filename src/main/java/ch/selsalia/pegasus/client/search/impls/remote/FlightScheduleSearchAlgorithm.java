/*
 * Gives the flight schedule search a configuration for FlightScheduleLight rows and leaves the
 * querying to SearchAlgorithm.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleLight;
import ch.selsalia.pegasus.server.core.dtos.search.FlightScheduleSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class FlightScheduleSearchAlgorithm extends SearchAlgorithm<FlightScheduleLight> {

	@Override
	public ASearchConfiguration<FlightScheduleLight, ? extends Enum<?>> getSearchConfiguration() {
		// Built new on each call, so callers may adjust it freely. The raw cast skips generic type
		// checking.
		return (ASearchConfiguration) new FlightScheduleSearchConfiguration();
	}

}

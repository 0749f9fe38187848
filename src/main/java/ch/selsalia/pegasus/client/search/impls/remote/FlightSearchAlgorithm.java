/*
 * Gives the flight search a configuration for FlightLight rows; the search flow is inherited from
 * SearchAlgorithm.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.search.FlightSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class FlightSearchAlgorithm extends SearchAlgorithm<FlightLight> {

	@Override
	public ASearchConfiguration<FlightLight, ? extends Enum<?>> getSearchConfiguration() {
		// Built new on each call, so callers may adjust it freely. The raw cast skips generic type
		// checking.
		return (ASearchConfiguration) new FlightSearchConfiguration();
	}

}

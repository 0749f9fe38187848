/*
 * Hooks StowingListLight results into the search framework by supplying their configuration. No
 * search behaviour is overridden here.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListLight;
import ch.selsalia.pegasus.server.core.dtos.search.StowingListSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class StowingListSearchAlgorithm extends SearchAlgorithm<StowingListLight> {

	@Override
	public ASearchConfiguration<StowingListLight, ? extends Enum<?>> getSearchConfiguration() {
		// A fresh configuration per call keeps one search's filter values out of the next.
		return new StowingListSearchConfiguration();
	}

}

/*
 * Plugs full truck records into the inherited search flow of SearchAlgorithm by naming the
 * configuration that describes a truck search.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.search.TruckSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.tracking.TruckComplete;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class TruckSearchAlgorithm extends SearchAlgorithm<TruckComplete> {

	@Override
	public ASearchConfiguration<TruckComplete, ? extends Enum<?>> getSearchConfiguration() {
		// Each call returns a new configuration, so filters set by one caller are not seen by the
		// next.
		return new TruckSearchConfiguration();
	}

}

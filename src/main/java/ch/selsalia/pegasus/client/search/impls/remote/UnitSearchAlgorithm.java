/*
 * Plugs full unit records into the inherited search flow of SearchAlgorithm by naming the
 * configuration that describes a unit search.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.search.UnitSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class UnitSearchAlgorithm extends SearchAlgorithm<UnitComplete> {

	@Override
	public ASearchConfiguration<UnitComplete, ? extends Enum<?>> getSearchConfiguration() {
		// Each call returns a new configuration, so filters set by one caller are not seen by the
		// next.
		return new UnitSearchConfiguration();
	}
}

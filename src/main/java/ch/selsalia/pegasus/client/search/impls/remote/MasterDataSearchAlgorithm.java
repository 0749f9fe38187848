/*
 * Ties AMasterDataComplete results to the search flow by building a new
 * MasterDataSearchConfiguration per call, so separate callers never modify a shared configuration.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AMasterDataComplete;
import ch.selsalia.pegasus.server.core.dtos.search.MasterDataSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class MasterDataSearchAlgorithm extends SearchAlgorithm<AMasterDataComplete> {

	@Override
	public ASearchConfiguration<AMasterDataComplete, ? extends Enum<?>> getSearchConfiguration() {
		return new MasterDataSearchConfiguration();
	}

}

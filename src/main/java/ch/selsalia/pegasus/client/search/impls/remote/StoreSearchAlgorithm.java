/*
 * Lets StoreLight records be searched by returning their configuration type. The base
 * SearchAlgorithm runs the search.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.search.StoreSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class StoreSearchAlgorithm extends SearchAlgorithm<StoreLight> {

	@Override
	public ASearchConfiguration<StoreLight, ? extends Enum<?>> getSearchConfiguration() {
		// Each call returns a new object, so filters are never shared.
		return new StoreSearchConfiguration();
	}

}

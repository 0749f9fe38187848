/*
 * Supplies the configuration that lets the inherited search return StorePositionLight records.
 * Only the factory method is overridden.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.search.StorePositionSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class StorePositionSearchAlgorithm extends SearchAlgorithm<StorePositionLight> {

	@Override
	public ASearchConfiguration<StorePositionLight, ? extends Enum<?>> getSearchConfiguration() {
		// The configuration is returned as constructed; no defaults are set before handing it out.
		StorePositionSearchConfiguration search = new StorePositionSearchConfiguration();
		return search;
	}

}

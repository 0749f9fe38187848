/*
 * Connects StockMovementGroupLight results to the search framework through their configuration.
 * Searching itself stays in the base SearchAlgorithm.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.search.StockMovementGroupSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.store.StockMovementGroupLight;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class StoreMovementSearchAlgorithm extends SearchAlgorithm<StockMovementGroupLight> {

	@Override
	public ASearchConfiguration<StockMovementGroupLight, ? extends Enum<?>> getSearchConfiguration() {
		// Created anew per call, so separate searches keep independent filter state.
		return new StockMovementGroupSearchConfiguration();
	}

}

/*
 * Makes StockCheckoutGroupLight records searchable by returning their configuration type. The
 * actual search is the base SearchAlgorithm's.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.search.StockCheckoutGroupSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.store.StockCheckoutGroupLight;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class StoreCheckoutSearchAlgorithm extends SearchAlgorithm<StockCheckoutGroupLight> {

	@Override
	public ASearchConfiguration<StockCheckoutGroupLight, ? extends Enum<?>> getSearchConfiguration() {
		// Each call builds a separate configuration, so one search's filters do not affect
		// another.
		return new StockCheckoutGroupSearchConfiguration();
	}

}

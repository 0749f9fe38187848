/*
 * Provides the StockCheckinGroupSearchConfiguration so the inherited search returns
 * StockCheckinGroupLight records. No search step is customised here.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.search.StockCheckinGroupSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.store.StockCheckinGroupLight;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class StoreCheckinSearchAlgorithm extends SearchAlgorithm<StockCheckinGroupLight> {

	@Override
	public ASearchConfiguration<StockCheckinGroupLight, ? extends Enum<?>> getSearchConfiguration() {
		// A new instance on every call, so filter values never leak between searches.
		return new StockCheckinGroupSearchConfiguration();
	}

}

/*
 * Provides the StockTransactionSearchConfiguration so the inherited search returns
 * StockTransactionComplete records. Nothing is filtered on the client.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.search.StockTransactionSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.StockTransactionComplete;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class StockTransactionSearchAlgorithm extends SearchAlgorithm<StockTransactionComplete> {

	@Override
	public ASearchConfiguration<StockTransactionComplete, ? extends Enum<?>> getSearchConfiguration() {
		// A new configuration on each call keeps separate searches from sharing filter values.
		return new StockTransactionSearchConfiguration();
	}

}

/*
 * Runs a stock transaction search on the server, then drops flight stock transactions with a zero
 * amount before the results reach the view. search passes the configuration to
 * SearchServiceManager, walks the returned list with an iterator, removes matching entries in
 * place, and wraps the trimmed SearchResult in a ViewNode.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.search.SearchServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.client.util.exception.SearchException;
import ch.selsalia.pegasus.server.core.dtos.search.ADtoSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.StockTransactionSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.AFlightStockTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.StockTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.util.SearchResult;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

import java.util.Iterator;

public class StockTransactionSearchAlgorithm2 extends SearchAlgorithm<StockTransactionComplete> {

	@Override
	public ViewNode<SearchResult<StockTransactionComplete>> search(
			ASearchConfiguration<StockTransactionComplete, ? extends Enum<?>> conf) throws SearchException,
			ClientServerCallException {
		ViewNode<SearchResult<StockTransactionComplete>> rets = new ViewNode<SearchResult<StockTransactionComplete>>(
				"returns");
		SearchResult<StockTransactionComplete> result = ServiceManagerRegistry.getService(SearchServiceManager.class)
				.search((ADtoSearchConfiguration) (StockTransactionSearchConfiguration) (Object) conf);
		// An explicit Iterator is used because removing through it is how standard collections
		// allow deletion during a traversal. Removing from the list inside a for-each loop would
		// break the traversal.
		Iterator<StockTransactionComplete> it = result.getResults().iterator();
		while (it.hasNext()) {
			StockTransactionComplete t = it.next();
			// Transactions that are not AFlightStockTransactionComplete are always kept, whatever
			// their amount.
			if (t instanceof AFlightStockTransactionComplete) {
				AFlightStockTransactionComplete tr = (AFlightStockTransactionComplete) t;
				// longValue() truncates, so a fractional amount such as 0.4 would also count as
				// zero and be removed.
				if (tr.getAmount().getAmount().longValue() == 0) {
					it.remove();
				}
			}
		}
		// The filtered list is stored in slot 0; the removals changed the server's result object
		// itself.
		rets.setValue(result, 0);
		return rets;
	}

	@Override
	public ASearchConfiguration<StockTransactionComplete, ? extends Enum<?>> getSearchConfiguration() {
		return new StockTransactionSearchConfiguration();
	}

}

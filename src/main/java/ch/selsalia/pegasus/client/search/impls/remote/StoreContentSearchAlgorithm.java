/*
 * Searches store position contents through SearchServiceManager.searchStoreContents instead of the
 * inherited search. getSearchConfiguration provides the StoreContentSearchConfiguration that
 * search later expects, and search puts the server's result into slot 0 of a ViewNode.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.search.SearchServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.client.util.exception.SearchException;
import ch.selsalia.pegasus.server.core.dtos.search.StoreContentSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionContentComplete;
import ch.selsalia.pegasus.server.core.dtos.util.SearchResult;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class StoreContentSearchAlgorithm extends SearchAlgorithm<StorePositionContentComplete> {

	@Override
	public ASearchConfiguration<StorePositionContentComplete, ? extends Enum<?>> getSearchConfiguration() {
		// This type must match the cast in search, otherwise searches fail.
		return new StoreContentSearchConfiguration();
	}

	@Override
	public ViewNode<SearchResult<StorePositionContentComplete>> search(
			ASearchConfiguration<StorePositionContentComplete, ? extends Enum<?>> conf) throws SearchException,
			ClientServerCallException {
		ViewNode<SearchResult<StorePositionContentComplete>> rets = new ViewNode<SearchResult<StorePositionContentComplete>>(
				"returns");
		// The cast through Object assumes conf came from getSearchConfiguration; any other
		// configuration class raises ClassCastException.
		StoreContentSearchConfiguration c = (StoreContentSearchConfiguration) (Object) conf;
		SearchResult<StorePositionContentComplete> result = ServiceManagerRegistry.getService(SearchServiceManager.class)
				.searchStoreContents(c);
		// The server result is passed on unchanged, with no client-side filtering.
		rets.setValue(result, 0);
		return rets;
	}
}

/*
 * Forwards client search requests to the server-side SearchService and hands its SearchResult back
 * to the caller. The service is looked up through EjbContextFactory on every call. Both methods
 * replace a missing result list with an empty ArrayList. Any failure is passed to
 * ErrorSupport.fireException together with the current user, then rethrown as a
 * ClientGetFromServerException that wraps the cause.
 */
package ch.selsalia.pegasus.client.services.impl.search;

import ch.selsalia.pegasus.client.ejb.EjbContextFactory;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.search.SearchServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ErrorSupport;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.search.ADtoSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.StoreContentSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionContentComplete;
import ch.selsalia.pegasus.server.core.dtos.util.SearchResult;
import ch.selsalia.pegasus.server.core.services.search.SearchService;
import ch.selsalia.pegasus.server.dtos.IDTO;

import java.util.ArrayList;

public class SearchServiceManagerImpl implements SearchServiceManager {

	@Override
	public SearchResult<StorePositionContentComplete> searchStoreContents(StoreContentSearchConfiguration config)
			throws ClientServerCallException {
		try {
			// The service reference is fetched fresh for each call rather than kept in a field, so
			// the class holds no state between calls.
			SearchService search = EjbContextFactory.getInstance().getService(SearchService.class);
			SearchResult<StorePositionContentComplete> found = search.searchStoreContents(config);
			// If the server sends a result whose list is null, the caller still gets a usable
			// empty list, so a loop over it runs zero times. A null result object would throw here
			// and end up in the catch.
			if (found.getResults() == null) {
				found.setResults(new ArrayList<>());
			}
			return found;
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry
					.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(e);
		}
	}

	/**
	 * The result element type D is fixed by the configuration type C, so a configuration for one
	 * DTO type yields a SearchResult of that type without casts.
	 */
	@Override
	public <D extends IDTO, C extends ADtoSearchConfiguration<D, ?>> SearchResult<D> search(C config)
			throws ClientServerCallException {
		try {
			SearchService search = EjbContextFactory.getInstance().getService(SearchService.class);
			SearchResult<D> searchResult = search.search(config);
			if (searchResult.getResults() == null) {
				searchResult.setResults(new ArrayList<>());
			}
			return searchResult;
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry
					.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(e);
		}
	}

}

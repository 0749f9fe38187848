/*
 * Declares the client-facing search contract, extending SearchService and IServiceManager and
 * redeclaring both search operations with a ClientServerCallException throws clause; both return a
 * SearchResult typed by the DTO being searched.
 */
package ch.selsalia.pegasus.client.services.interfaces.search;

import ch.selsalia.pegasus.client.services.interfaces.IServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.search.ADtoSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.StoreContentSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionContentComplete;
import ch.selsalia.pegasus.server.core.dtos.util.SearchResult;
import ch.selsalia.pegasus.server.core.services.search.SearchService;
import ch.selsalia.pegasus.server.dtos.IDTO;

public interface SearchServiceManager extends SearchService, IServiceManager {

	@Override
	SearchResult<StorePositionContentComplete> searchStoreContents(
			StoreContentSearchConfiguration gui) throws ClientServerCallException ;

	@Override
	<D extends IDTO, C extends ADtoSearchConfiguration<D, ?>> SearchResult<D> search(C configuration) throws ClientServerCallException;

   
}

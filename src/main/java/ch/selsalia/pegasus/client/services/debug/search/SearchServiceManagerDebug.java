/*
 * Implements the search contract with two operations that both ignore the supplied search
 * configuration and throw a ClientGetFromServerException built from e, so no SearchResult is ever
 * produced.
 */
package ch.selsalia.pegasus.client.services.debug.search;

import ch.selsalia.pegasus.client.services.debug.AServiceManagerDebug;
import ch.selsalia.pegasus.client.services.interfaces.search.SearchServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.search.ADtoSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.StoreContentSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionContentComplete;
import ch.selsalia.pegasus.server.core.dtos.util.SearchResult;
import ch.selsalia.pegasus.server.dtos.IDTO;

public class SearchServiceManagerDebug extends AServiceManagerDebug implements SearchServiceManager {

    @Override
    public SearchResult<StorePositionContentComplete> searchStoreContents(final StoreContentSearchConfiguration config)
            throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * The generic search binds D to the DTO type searched for and C to a configuration typed on
     * that DTO. The body throws before using either, so every such pairing yields the same
     * exception.
     */
    @Override
    public <D extends IDTO, C extends ADtoSearchConfiguration<D, ?>> SearchResult<D> search(final C config) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

}

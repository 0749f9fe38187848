/*
 * Implements ReorderLevelServiceManager with five methods that each throw a
 * ClientGetFromServerException built from the inherited e, without reading their arguments.
 * Nothing is created, updated, calculated or exported, and no state is shared between the calls,
 * so they can be made in any order with the same outcome.
 */
package ch.selsalia.pegasus.client.services.debug.reorderlevel;

import ch.selsalia.pegasus.client.services.debug.AServiceManagerDebug;
import ch.selsalia.pegasus.client.services.interfaces.reorderlevel.ReorderLevelServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.reorderlevel.ReorderLevelComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.reorderlevel.ReorderLevelLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.reorderlevel.ReorderLevelReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;

/**
 * Debug stand-in for ReorderLevelServiceManagerImpl: every call throws a client exception built from the inherited e.
 */
public class ReorderLevelServiceManagerDebug extends AServiceManagerDebug implements ReorderLevelServiceManager {

    @Override
    public OptionalWrapper<ReorderLevelComplete> createReorderLevel(ReorderLevelComplete reorderLevel) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    @Override
    public OptionalWrapper<ReorderLevelComplete> updateReorderLevel(ReorderLevelComplete reorderLevel) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    @Override
    public OptionalWrapper<ReorderLevelComplete> getReorderLevel(ReorderLevelReference reorderLevel) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * calculate produces no figures from the given ReorderLevelLight; the throw takes the place of
     * any result, so callers reach their exception path instead of receiving a calculated level.
     */
    @Override
    public OptionalWrapper<ReorderLevelComplete> calculate(ReorderLevelLight reorderLevel) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * An empty items list still throws, and no PegasusFileComplete export file is produced for any
     * input.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createDetailsExport(ListWrapper<ReorderLevelReference> items) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }
}

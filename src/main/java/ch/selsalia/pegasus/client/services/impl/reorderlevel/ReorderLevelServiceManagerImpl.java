/*
 * Forwards reorder-level calls from the client to the server-side ReorderLevelService, which is
 * fetched from the EjbContextFactory singleton on each call. Any failure is reported through the
 * short form of ErrorSupport.fireException, which gets only the thread, the exception and its
 * message, with no user. It is then rethrown as a ClientActionOnServerException tagged with a
 * ClientExceptionType. Create is tagged CREATE and update is tagged UPDATE. The get, calculate and
 * details-export calls are all tagged LOAD.
 */
package ch.selsalia.pegasus.client.services.impl.reorderlevel;

import ch.selsalia.pegasus.client.ejb.EjbContextFactory;
import ch.selsalia.pegasus.client.services.interfaces.reorderlevel.ReorderLevelServiceManager;
import ch.selsalia.pegasus.client.util.ErrorSupport;
import ch.selsalia.pegasus.client.util.exception.ClientActionOnServerException;
import ch.selsalia.pegasus.client.util.exception.ClientExceptionType;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.reorderlevel.ReorderLevelComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.reorderlevel.ReorderLevelLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.reorderlevel.ReorderLevelReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.reorderlevel.ReorderLevelService;

/**
 * Has no fields, so one instance can serve any number of calls.
 */
public class ReorderLevelServiceManagerImpl implements ReorderLevelServiceManager {

    /**
     *
     * {@inheritDoc}
     */
    @Override
    public OptionalWrapper<ReorderLevelComplete> createReorderLevel(ReorderLevelComplete reorderLevel) throws ClientServerCallException {
        try {
            // The server's OptionalWrapper is returned as is. An empty wrapper reaches the caller
            // without being treated as an error.
            return EjbContextFactory.getInstance().getService(ReorderLevelService.class).createReorderLevel(reorderLevel);
        } catch (Exception e) {
            // Reported without the current user, unlike the recipe and report managers, which pass
            // two flags and the user.
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage());
            throw new ClientActionOnServerException(e, ClientExceptionType.CREATE);
        }
    }

    /**
     *
     * {@inheritDoc}
     */
    @Override
    public OptionalWrapper<ReorderLevelComplete> updateReorderLevel(ReorderLevelComplete reorderLevel) throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(ReorderLevelService.class).updateReorderLevel(reorderLevel);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage());
            // The type tag lets this one exception class carry which kind of operation failed.
            throw new ClientActionOnServerException(e, ClientExceptionType.UPDATE);
        }
    }

    /**
     *
     * {@inheritDoc}
     */
    @Override
    public OptionalWrapper<ReorderLevelComplete> getReorderLevel(ReorderLevelReference reorderLevel) throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(ReorderLevelService.class).getReorderLevel(reorderLevel);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage());
            throw new ClientActionOnServerException(e, ClientExceptionType.LOAD);
        }
    }

    /**
     *
     * {@inheritDoc}
     */
    @Override
    public OptionalWrapper<ReorderLevelComplete> calculate(ReorderLevelLight reorderLevel) throws ClientServerCallException {
        try {
            // Takes only the light form and returns a complete reorder level. The calculation runs
            // in the service, and a failure shares the LOAD tag with plain reads.
            return EjbContextFactory.getInstance().getService(ReorderLevelService.class).calculate(reorderLevel);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage());
            throw new ClientActionOnServerException(e, ClientExceptionType.LOAD);
        }
    }

    /**
     *
     * {@inheritDoc}
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createDetailsExport(ListWrapper<ReorderLevelReference> items) throws ClientServerCallException {
        try {
            // The export covers every reference in the list in a single server call and comes back
            // wrapped as a file. A failure is tagged LOAD like the reads.
            return EjbContextFactory.getInstance().getService(ReorderLevelService.class).createDetailsExport(items);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage());
            throw new ClientActionOnServerException(e, ClientExceptionType.LOAD);
        }
    }

}

/*
 * Forwards sage import requests to the remote sage import service: resolving a batch of imports,
 * and loading, creating and updating single imports. Unlike the other managers in this document,
 * it gets its service with getStatelessService, which returns the typed service so no cast is
 * needed. Every method shares one failure path: it reports the exception with the current user
 * attached, then throws a save exception tagged UPDATE. Reads and creates carry that same tag, so
 * a caller cannot tell which operation failed from the tag alone.
 */
package ch.selsalia.pegasus.client.services.impl.sageimport;

import ch.selsalia.pegasus.client.ejb.EjbContextFactory;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.sageimport.SageImportServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ErrorSupport;
import ch.selsalia.pegasus.client.util.exception.ClientExceptionType;
import ch.selsalia.pegasus.client.util.exception.ClientSaveOnServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.sage.SageImportComplete;
import ch.selsalia.pegasus.server.core.dtos.sage.SageImportReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.sageimport.SageImportService;

public class SageImportServiceManagerImpl implements SageImportServiceManager {

    /**
     * All given imports are resolved in one service call and nothing is returned, so success is
     * signalled only by the absence of an exception.
     */
    @Override
    public void resolveSageImport(ListWrapper<SageImportReference> sageImports) throws ClientServerCallException {
        try {
            // The service is requested on each call and never kept in a field, so the manager
            // holds no state between methods.
            final SageImportService sageImportService = EjbContextFactory.getInstance()
                    .getStatelessService(SageImportService.class);
            sageImportService.resolveSageImport(sageImports);
        } catch (final Exception e) {
            // The report is made before the rethrow, so the failure is reported even if the caller
            // catches and ignores the rethrown exception.
            ErrorSupport.fireException(
                    Thread.currentThread(),
                    e,
                    e.getMessage(),
                    true,
                    true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e, ClientExceptionType.UPDATE);
        }
    }

    @Override
    public OptionalWrapper<SageImportComplete> getSageImport(SageImportReference sageImport)
            throws ClientServerCallException {
        try {
            final SageImportService sageImportService = EjbContextFactory.getInstance()
                    .getStatelessService(SageImportService.class);
            return sageImportService.getSageImport(sageImport);
        } catch (final Exception e) {
            ErrorSupport.fireException(
                    Thread.currentThread(),
                    e,
                    e.getMessage(),
                    true,
                    true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            // The load uses the same save exception and UPDATE tag as the write methods, so
            // callers get the same exception type and tag for a failed read as for a failed write.
            throw new ClientSaveOnServerException(e, ClientExceptionType.UPDATE);
        }
    }

    @Override
    public OptionalWrapper<SageImportComplete> createSageImport(SageImportComplete sageImport)
            throws ClientServerCallException {
        try {
            final SageImportService sageImportService = EjbContextFactory.getInstance()
                    .getStatelessService(SageImportService.class);
            return sageImportService.createSageImport(sageImport);
        } catch (final Exception e) {
            ErrorSupport.fireException(
                    Thread.currentThread(),
                    e,
                    e.getMessage(),
                    true,
                    true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e, ClientExceptionType.UPDATE);
        }
    }

    /**
     * The update forwards the complete object and returns whatever optional the service gives
     * back, without inspecting or changing it.
     */
    @Override
    public OptionalWrapper<SageImportComplete> updateSageImport(SageImportComplete sageImport)
            throws ClientServerCallException {
        try {
            final SageImportService sageImportService = EjbContextFactory.getInstance()
                    .getStatelessService(SageImportService.class);
            return sageImportService.updateSageImport(sageImport);
        } catch (final Exception e) {
            ErrorSupport.fireException(
                    Thread.currentThread(),
                    e,
                    e.getMessage(),
                    true,
                    true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e, ClientExceptionType.UPDATE);
        }
    }

}

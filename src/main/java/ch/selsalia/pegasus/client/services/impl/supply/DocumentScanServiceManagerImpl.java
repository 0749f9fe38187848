/*
 * Client-side delegate for document scans: each method fetches DocumentScanService from
 * EjbContextFactory, forwards the call and returns the result unchanged. Unlike the disposition
 * delegate, it catches every Exception, which includes runtime failures from the lookup or the
 * cast. Each one is reported through ErrorSupport with the current user and rethrown as
 * ClientSaveOnServerException, for reads as well as writes.
 */
package ch.selsalia.pegasus.client.services.impl.supply;

import ch.selsalia.pegasus.client.ejb.EjbContextFactory;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.DocumentScanServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ErrorSupport;
import ch.selsalia.pegasus.client.util.exception.ClientSaveOnServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.document.DocumentScanComplete;
import ch.selsalia.pegasus.server.core.dtos.document.DocumentScanReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.supply.DocumentScanService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DocumentScanServiceManagerImpl implements DocumentScanServiceManager {

    private static Logger log = LoggerFactory.getLogger(DocumentScanServiceManagerImpl.class);

    /**
     * Sends a list of scan references to have their text stripped. The method returns nothing, so
     * the caller knows it succeeded only because no exception was thrown.
     */
    @Override
    public void stripText(ListWrapper<DocumentScanReference> docScans) throws ClientServerCallException {
        try {
            DocumentScanService service = EjbContextFactory.getInstance().getService(DocumentScanService.class);
            service.stripText(docScans);

        } catch (Exception e) {
            // getMessage may return null, so an exception without a message passes null on as the
            // message argument.
            ErrorSupport.fireException(
                    Thread.currentThread(),
                    e,
                    e.getMessage(),
                    true,
                    true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }

    /**
     * Reads the full scan data for one reference. A failure here still surfaces as
     * ClientSaveOnServerException, so callers cannot tell a read error from a write error by its
     * type.
     */
    @Override
    public OptionalWrapper<DocumentScanComplete> getDocumentScanData(DocumentScanReference data) throws ClientServerCallException {

        try {
            DocumentScanService service = EjbContextFactory.getInstance().getService(DocumentScanService.class);
            return service.getDocumentScanData(data);

        } catch (Exception e) {
            ErrorSupport.fireException(
                    Thread.currentThread(),
                    e,
                    e.getMessage(),
                    true,
                    true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }

    /**
     * Creates scan data from a complete DTO and returns the server's wrapper without inspecting
     * it.
     */
    @Override
    public OptionalWrapper<DocumentScanComplete> createDocumentScanData(DocumentScanComplete data)
            throws ClientServerCallException {
        try {
            DocumentScanService service = EjbContextFactory.getInstance().getService(DocumentScanService.class);
            return service.createDocumentScanData(data);

        } catch (Exception e) {
            ErrorSupport.fireException(
                    Thread.currentThread(),
                    e,
                    e.getMessage(),
                    true,
                    true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }

    /**
     * Updates existing scan data, using the same delegation and error path as create.
     */
    @Override
    public OptionalWrapper<DocumentScanComplete> updateDocumentScanData(DocumentScanComplete data)
            throws ClientServerCallException {

        try {
            DocumentScanService service = EjbContextFactory.getInstance().getService(DocumentScanService.class);
            return service.updateDocumentScanData(data);

        } catch (Exception e) {
            ErrorSupport.fireException(
                    Thread.currentThread(),
                    e,
                    e.getMessage(),
                    true,
                    true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }
}

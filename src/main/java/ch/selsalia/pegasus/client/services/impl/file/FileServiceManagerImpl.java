/*
 * Forwards file operations to the server's stateless FileService: download, upload, lookup,
 * existence checks, create, update, clone and removal of PegasusFileComplete records. Every method
 * gets the service from EjbContextFactory, passes its arguments through unchanged and returns the
 * server's result as it comes back. Any exception is first handed to ErrorSupport.fireException
 * with its message, two true flags and the current user. It is then rethrown as a client exception
 * whose class and ClientExceptionType mark the kind of operation that failed. No state is kept
 * between calls.
 */
package ch.selsalia.pegasus.client.services.impl.file;

import ch.selsalia.pegasus.client.ejb.EjbContextFactory;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.file.FileServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ErrorSupport;
import ch.selsalia.pegasus.client.util.exception.ClientActionOnServerException;
import ch.selsalia.pegasus.client.util.exception.ClientExceptionType;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientSaveOnServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.services.file.FileService;

import jakarta.activation.DataHandler;

import java.net.URI;

public class FileServiceManagerImpl implements FileServiceManager {

    @Override
    public DataHandler downloadFile(URI uri) throws ClientServerCallException {
        try {
            // Unlike the other service managers in this document, this class looks up its service
            // through getStatelessService rather than getService.
            return EjbContextFactory.getInstance().getStatelessService(FileService.class).downloadFile(uri);
        } catch (Exception e) {
            // UserServiceManager is asked for the current user only on this failure path, so a
            // successful call never touches it.
            ErrorSupport.fireException(Thread.currentThread(),
                    e,
                    e.getMessage(),
                    true,
                    true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            // A failed download is rethrown as ClientSaveOnServerException with the LOAD tag.
            throw new ClientSaveOnServerException(e, ClientExceptionType.LOAD);
        }
    }

    @Override
    public void uploadFile(PegasusFileComplete fileReference, byte[] imageBytes) throws ClientServerCallException {
        try {
            // The file record and its raw bytes go to the server in one call, and the byte array
            // is not checked here.
            EjbContextFactory.getInstance().getStatelessService(FileService.class)
                    .uploadFile(fileReference, imageBytes);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(),
                    e,
                    e.getMessage(),
                    true,
                    true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            // A failed upload carries the CREATE tag.
            throw new ClientSaveOnServerException(e, ClientExceptionType.CREATE);
        }
    }

    @Override
    public void remove(PegasusFileComplete file) throws ClientServerCallException {
        try {
            EjbContextFactory.getInstance().getStatelessService(FileService.class).remove(file);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(),
                    e,
                    e.getMessage(),
                    true,
                    true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            // A failed removal carries the general ACTION tag.
            throw new ClientSaveOnServerException(e, ClientExceptionType.ACTION);
        }
    }

    @Override
    public PegasusFileComplete find(URI uri) throws ClientServerCallException {
        try {
            // Whatever the server returns for the URI is passed straight back, with no null
            // handling added here.
            return EjbContextFactory.getInstance().getStatelessService(FileService.class).find(uri);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(),
                    e,
                    e.getMessage(),
                    true,
                    true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            // Lookup failures are tagged SEARCH, while exists tags its read failures LOAD.
            throw new ClientGetFromServerException(e, ClientExceptionType.SEARCH);
        }
    }

    @Override
    public PegasusFileComplete update(PegasusFileComplete file) throws ClientServerCallException {
        try {
            // The record the server returns is handed back, so callers get the server's version
            // rather than the object they passed in.
            return EjbContextFactory.getInstance().getStatelessService(FileService.class).update(file);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(),
                    e,
                    e.getMessage(),
                    true,
                    true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e, ClientExceptionType.UPDATE);
        }
    }

    @Override
    public boolean exists(URI uri) throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getStatelessService(FileService.class).exists(uri);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(),
                    e,
                    e.getMessage(),
                    true,
                    true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e, ClientExceptionType.LOAD);
        }
    }

    @Override
    public <T extends PegasusFileComplete> T create(T file) throws ClientServerCallException {
        try {
            // The type parameter T is kept through the call, so a subclass of PegasusFileComplete
            // comes back typed as that subclass without a cast.
            return EjbContextFactory.getInstance().getStatelessService(FileService.class).create(file);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(),
                    e,
                    e.getMessage(),
                    true,
                    true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            // A failed create is rethrown as ClientActionOnServerException, although uploadFile
            // uses the same CREATE tag with ClientSaveOnServerException.
            throw new ClientActionOnServerException(e, ClientExceptionType.CREATE);
        }
    }

    @Override
    public PegasusFileComplete clone(PegasusFileComplete file) throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getStatelessService(FileService.class).clone(file);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(),
                    e,
                    e.getMessage(),
                    true,
                    true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            // A failed clone is rethrown as ClientActionOnServerException with the ACTION tag.
            throw new ClientActionOnServerException(e, ClientExceptionType.ACTION);
        }
    }

}

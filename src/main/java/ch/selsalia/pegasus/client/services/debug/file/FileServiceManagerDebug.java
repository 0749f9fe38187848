/*
 * Implements the file service so that every call fails at once, without touching a server or file
 * store. Each method wraps the same exception e in one of three client exception types:
 * ClientGetFromServerException for find and exists, ClientActionOnServerException for create and
 * clone, and ClientSaveOnServerException for the rest, downloadFile included. No argument is read,
 * so null URIs or DTOs fail the same way as valid ones.
 */
package ch.selsalia.pegasus.client.services.debug.file;

import ch.selsalia.pegasus.client.services.debug.AServiceManagerDebug;
import ch.selsalia.pegasus.client.services.interfaces.file.FileServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientActionOnServerException;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientSaveOnServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;

import jakarta.activation.DataHandler;

import java.net.URI;

public class FileServiceManagerDebug extends AServiceManagerDebug implements FileServiceManager {

    @Override
    public DataHandler downloadFile(final URI fileUri) throws ClientServerCallException {
        throw new ClientSaveOnServerException(e);
    }

    @Override
    public void uploadFile(final PegasusFileComplete fileReference, final byte[] imageBytes)
            throws ClientServerCallException {
        throw new ClientSaveOnServerException(e);
    }

    @Override
    public void remove(final PegasusFileComplete dto) throws ClientServerCallException {
        throw new ClientSaveOnServerException(e);
    }

    @Override
    public PegasusFileComplete find(final URI fileUri) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    @Override
    public PegasusFileComplete update(final PegasusFileComplete dto) throws ClientServerCallException {
        throw new ClientSaveOnServerException(e);
    }

    /**
     * exists never answers true or false, so callers must handle the exception rather than a
     * boolean.
     */
    @Override
    public boolean exists(final URI uri) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * The generic T is never returned, so no typed result reaches the caller.
     */
    @Override
    public <T extends PegasusFileComplete> T create(final T t) throws ClientServerCallException {
        throw new ClientActionOnServerException(e);
    }

    @Override
    public PegasusFileComplete clone(final PegasusFileComplete value) throws ClientServerCallException {
        throw new ClientActionOnServerException(e);
    }

}

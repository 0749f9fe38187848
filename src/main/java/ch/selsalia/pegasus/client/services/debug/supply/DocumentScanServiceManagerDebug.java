/*
 * Implements the document scan contract with a text-stripping action and get, create and update
 * operations on scan data. Each ignores its argument and throws a ClientGetFromServerException
 * constructed from e. Nothing is stored, so created scan data can never be fetched afterwards.
 */
package ch.selsalia.pegasus.client.services.debug.supply;

import ch.selsalia.pegasus.client.services.debug.AServiceManagerDebug;
import ch.selsalia.pegasus.client.services.interfaces.supply.DocumentScanServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.document.DocumentScanComplete;
import ch.selsalia.pegasus.server.core.dtos.document.DocumentScanReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;

public class DocumentScanServiceManagerDebug extends AServiceManagerDebug implements DocumentScanServiceManager {

    /**
     * Although declared void, the stripping action never completes normally. The list of scan
     * references is not read, so an empty list still throws.
     */
    @Override
    public void stripText(final ListWrapper<DocumentScanReference> docScans) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    @Override
    public OptionalWrapper<DocumentScanComplete> getDocumentScanData(final DocumentScanReference data) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    @Override
    public OptionalWrapper<DocumentScanComplete> createDocumentScanData(final DocumentScanComplete data) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    @Override
    public OptionalWrapper<DocumentScanComplete> updateDocumentScanData(final DocumentScanComplete data) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

}

/*
 * Declares the client contract for document scans, extending DocumentScanService and
 * IServiceManager and redeclaring four calls with ClientServerCallException. A single scan is
 * fetched by DocumentScanReference, and created or updated as a DocumentScanComplete; each of
 * these returns its result inside OptionalWrapper.
 */
package ch.selsalia.pegasus.client.services.interfaces.supply;

import ch.selsalia.pegasus.client.services.interfaces.IServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.document.DocumentScanComplete;
import ch.selsalia.pegasus.server.core.dtos.document.DocumentScanReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.supply.DocumentScanService;

public interface DocumentScanServiceManager extends DocumentScanService, IServiceManager {

	@Override
	void stripText(ListWrapper<DocumentScanReference> references) throws ClientServerCallException;

	@Override
	OptionalWrapper<DocumentScanComplete> getDocumentScanData(DocumentScanReference _reference) throws ClientServerCallException;

	@Override
	OptionalWrapper<DocumentScanComplete> updateDocumentScanData(DocumentScanComplete _generic) throws ClientServerCallException;

	@Override
	OptionalWrapper<DocumentScanComplete> createDocumentScanData(DocumentScanComplete _generic) throws ClientServerCallException;
}

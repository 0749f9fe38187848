/*
 * Exposes create, update and get for document scan records over remote EJB and RPC-style SOAP,
 * plus one batch operation over a list of references.
 */
package ch.selsalia.pegasus.server.core.services.supply;

import ch.selsalia.pegasus.server.core.dtos.document.DocumentScanComplete;
import ch.selsalia.pegasus.server.core.dtos.document.DocumentScanReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.ServiceImplementation;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import jakarta.ejb.Remote;
import jakarta.jws.WebMethod;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;

@Remote
@WebService(targetNamespace = "https://vendor.example/pegasus/documentscanservice")
@SOAPBinding(style = SOAPBinding.Style.RPC)
@ServiceImplementation(implementation = "DocumentScanServiceImpl")
public interface DocumentScanService {

	/**
	 * Takes only a reference, while create and update take and return complete DTOs.
	 */
	@WebMethod
	OptionalWrapper<DocumentScanComplete> getDocumentScanData(
			DocumentScanReference document) throws ServiceException;

	@WebMethod
	OptionalWrapper<DocumentScanComplete> createDocumentScanData(
			DocumentScanComplete document) throws ServiceException;

	@WebMethod
	OptionalWrapper<DocumentScanComplete> updateDocumentScanData(
			DocumentScanComplete document) throws ServiceException;

	/**
	 * Works on a whole list of references and returns nothing, so changed records must be fetched
	 * again with getDocumentScanData to see the result.
	 */
	@WebMethod
	void stripText(ListWrapper<DocumentScanReference> documents) throws ServiceException;
}

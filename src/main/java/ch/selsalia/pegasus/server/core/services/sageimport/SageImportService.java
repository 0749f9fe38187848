/*
 * Declares the remote and SOAP contract for Sage import records. A client creates a record from a
 * complete DTO, updates it, reads it back through a reference, and resolves a whole batch of
 * references in one call, with every operation able to fail with ServiceException.
 */
package ch.selsalia.pegasus.server.core.services.sageimport;

import ch.selsalia.pegasus.server.core.dtos.sage.SageImportComplete;
import ch.selsalia.pegasus.server.core.dtos.sage.SageImportReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.ServiceImplementation;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import jakarta.ejb.Remote;
import jakarta.jws.WebMethod;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;

@Remote
@WebService(targetNamespace = "https://vendor.example/pegasus/sageimportservice")
@SOAPBinding(style = SOAPBinding.Style.RPC)
@ServiceImplementation(implementation = "SageImportServiceImpl")
public interface SageImportService {

	@WebMethod
	OptionalWrapper<SageImportComplete> getSageImport(SageImportReference sageImport) throws ServiceException;

	@WebMethod
	OptionalWrapper<SageImportComplete> createSageImport(SageImportComplete sageimport)
			throws ServiceException;

	@WebMethod
	OptionalWrapper<SageImportComplete> updateSageImport(SageImportComplete sageimport)
			throws ServiceException;

	/**
	 * Takes a ListWrapper of references and returns nothing, so callers must fetch each import
	 * again with getSageImport to see its new state.
	 */
	@WebMethod
	void resolveSageImport(ListWrapper<SageImportReference> imports)
			throws ServiceException;

}

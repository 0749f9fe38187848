/*
 * Declares the remote SOAP contract, in RPC style, for reading one order import, resolving a batch
 * of imports, and reading or replacing a settings record. Results come back inside the XML wrapper
 * types rather than as bare objects. Any call may throw ServiceException.
 */
package ch.selsalia.pegasus.server.core.services.supply;

import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.dtos.yourbarmate.YourBarMateOrderImportComplete;
import ch.selsalia.pegasus.server.core.dtos.yourbarmate.YourBarMateOrderImportReference;
import ch.selsalia.pegasus.server.core.dtos.yourbarmate.YourBarMateSettingsComplete;
import ch.selsalia.pegasus.server.core.services.ServiceImplementation;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import jakarta.ejb.Remote;
import jakarta.jws.WebMethod;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;

@Remote
@WebService(targetNamespace = "https://vendor.example/pegasus/yourbarmateservice")
@SOAPBinding(style = SOAPBinding.Style.RPC)
@ServiceImplementation(implementation = "YourBarMateServiceImpl")
public interface YourBarMateService {

	@WebMethod
	OptionalWrapper<YourBarMateOrderImportComplete> get(YourBarMateOrderImportReference importReference)
			throws ServiceException;

	/**
	 * Takes references rather than full imports and returns nothing, so a caller must read an
	 * import again with get to see its new state.
	 */
	@WebMethod
	void resolveImport(ListWrapper<YourBarMateOrderImportReference> importReferences) throws ServiceException;

	@WebMethod
	OptionalWrapper<YourBarMateSettingsComplete> getSettings() throws ServiceException;

	@WebMethod
	OptionalWrapper<YourBarMateSettingsComplete> updateSettings(YourBarMateSettingsComplete settings)
			throws ServiceException;

}

/*
 * Declares a two-operation remote SOAP contract for reading and replacing a single settings
 * object; each operation returns it inside an OptionalWrapper.
 */
package ch.selsalia.pegasus.server.core.services.system;

import ch.selsalia.pegasus.server.core.dtos.system.BeeKeeperSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.ServiceImplementation;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import jakarta.ejb.Remote;
import jakarta.jws.WebMethod;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;

@Remote
@WebService(targetNamespace = "https://vendor.example/pegasus/beekeeperservice")
@SOAPBinding(style = SOAPBinding.Style.RPC)
@ServiceImplementation(implementation = "BeeKeeperServiceImpl")
public interface BeeKeeperService {

	@WebMethod
	OptionalWrapper<BeeKeeperSettingsComplete> getBeeKeeperSettings() throws ServiceException;

	/**
	 * Remote calls pass arguments by value, so the caller must use the returned settings, not its
	 * own copy, to see values set on the server.
	 */
	@WebMethod
	OptionalWrapper<BeeKeeperSettingsComplete> updateBeeKeeperSettings(BeeKeeperSettingsComplete settings)
			throws ServiceException;

}

/*
 * Declares a remote SOAP contract that initialises a host from a string ID and updates a host;
 * each operation returns the host inside an OptionalWrapper.
 */
package ch.selsalia.pegasus.server.core.services.system;

import ch.selsalia.pegasus.server.core.dtos.masterdata.HostComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.ServiceImplementation;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import jakarta.ejb.Remote;
import jakarta.jws.WebMethod;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;

@Remote
@WebService(targetNamespace = "https://vendor.example/pegasus/hostservice")
@SOAPBinding(style = SOAPBinding.Style.RPC)
@ServiceImplementation(implementation = "HostServiceImpl")
public interface HostService {

	/**
	 * Takes only the ID, so the returned HostComplete is the caller's full view of that host.
	 */
	@WebMethod
	OptionalWrapper<HostComplete> initHost(String hostId) throws ServiceException;

	@WebMethod
	OptionalWrapper<HostComplete> updateHost(HostComplete host) throws ServiceException;

}

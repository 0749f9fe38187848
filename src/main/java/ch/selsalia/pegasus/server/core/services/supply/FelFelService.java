/*
 * Exposes one remote and SOAP operation that takes a tableware code and a dishwasher flag and
 * returns nothing.
 */
package ch.selsalia.pegasus.server.core.services.supply;

import ch.selsalia.pegasus.server.core.services.ServiceImplementation;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import jakarta.ejb.Remote;
import jakarta.jws.WebMethod;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;

@Remote
@WebService(targetNamespace = "https://vendor.example/pegasus/felfelservice")
@SOAPBinding(style = SOAPBinding.Style.RPC)
@ServiceImplementation(implementation = "FelFelServiceImpl")
public interface FelFelService {

	/**
	 * dishWasherRun is a boxed Boolean, so its type admits null as well as true and false.
	 */
	@WebMethod
	void scanTableware(String code,
			Boolean dishWasherRun) throws ServiceException;

}

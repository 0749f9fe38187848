/*
 * Declares a remote SOAP test endpoint whose two operations, unlike the other services, take and
 * return plain values instead of wrapper types.
 */
package ch.selsalia.pegasus.server.core.services.system;

import ch.selsalia.pegasus.server.core.services.ServiceImplementation;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import jakarta.ejb.Remote;
import jakarta.jws.WebMethod;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;

@Remote
@WebService(targetNamespace = "https://selsalia.ch/pegasus/testservice")
@SOAPBinding(style = SOAPBinding.Style.RPC)
@ServiceImplementation(implementation = "TestServiceImpl")
public interface TestService {

	@WebMethod
	byte[] getBytes(int size) throws ServiceException;

	@WebMethod
	String whatsMyName(String name) throws ServiceException;
}

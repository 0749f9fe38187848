/*
 * Declares a remote SOAP contract that hands out session IDs, reports whether CATIT is available,
 * and returns timer, user and system information as strings. None of its operations takes an
 * argument.
 */
package ch.selsalia.pegasus.server.core.services.system;

import ch.selsalia.pegasus.server.core.services.ServiceImplementation;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import jakarta.ejb.Remote;
import jakarta.jws.WebMethod;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;

@Remote
@WebService(targetNamespace = "https://vendor.example/pegasus/sessionservice")
@SOAPBinding(style = SOAPBinding.Style.RPC)
@ServiceImplementation(implementation = "SessionServiceImpl")
public interface SessionService {

	/**
	 * The result is a plain String, of the same type as the sessionID parameters of
	 * getActiveSessions and readDump.
	 */
	@WebMethod
	String requestSessionID() throws ServiceException;

	@WebMethod
	Boolean isCATITAvailable() throws ServiceException;

	@WebMethod
	String getNextTimerServiceInfo() throws ServiceException;

	@WebMethod
	String getUserInformationForMonitor() throws ServiceException;

	@WebMethod
	String getSystemInformationForMonitor() throws ServiceException;

	@WebMethod
	String getTimerServiceInformationForMonitor() throws ServiceException;

}

/*
 * Declares the client-side contract for session and monitoring queries by extending SessionService
 * and IServiceManager, with each method re-declared under @Override and returning a String or
 * Boolean.
 */
package ch.selsalia.pegasus.client.services.interfaces.system;

import ch.selsalia.pegasus.client.services.interfaces.IServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;
import ch.selsalia.pegasus.server.core.services.system.SessionService;

public interface SessionServiceManager extends SessionService, IServiceManager {

	@Override
	String requestSessionID() throws ClientServerCallException;

	@Override
	Boolean isCATITAvailable() throws ClientServerCallException;

	/**
	 * Unlike the methods around it, this one declares the server-side ServiceException instead of
	 * ClientServerCallException, so callers must handle that type here.
	 */
	@Override
	String getNextTimerServiceInfo() throws ServiceException;

	@Override
	String getUserInformationForMonitor() throws ClientServerCallException;

	@Override
	String getSystemInformationForMonitor() throws ClientServerCallException;

	@Override
	String getTimerServiceInformationForMonitor() throws ClientServerCallException;

}

/*
 * Reads session and monitoring information from the remote SessionService. Every method fetches
 * the service from the EjbContextFactory singleton on each call and returns the server's value
 * unchanged, with no null check or parsing on the client. On any Exception the failure is reported
 * through ErrorSupport with both flags true and with the current thread and user. It is then
 * rethrown as ClientGetFromServerException.
 */
package ch.selsalia.pegasus.client.services.impl.system;

import ch.selsalia.pegasus.client.ejb.EjbContextFactory;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.SessionServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ErrorSupport;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.services.system.SessionService;

public class SessionServiceManagerImpl implements SessionServiceManager {

	/**
	 * Nothing here caches the returned identifier, so each call makes a fresh remote request and
	 * may yield a different value.
	 */
	@Override
	public String requestSessionID() throws ClientServerCallException {
		try {
			SessionService service = EjbContextFactory.getInstance().getService(SessionService.class);
			return 	service.requestSessionID();
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(e);
		}
	}

	@Override
	public Boolean isCATITAvailable() throws ClientServerCallException {
		try {
			SessionService service = EjbContextFactory.getInstance().getService(SessionService.class);
			return service.isCATITAvailable();
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(e);
		}
	}

	/**
	 * The text is returned exactly as the server built it; callers that need structured data must
	 * parse it themselves.
	 */
	@Override
	public String getNextTimerServiceInfo() throws ClientServerCallException {
		try {
			SessionService service = EjbContextFactory.getInstance().getService(SessionService.class);
			return service.getNextTimerServiceInfo();
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(e);
		}
	}

	/**
	 * The three ForMonitor methods share one shape and differ only in the remote method they call,
	 * so a change to error handling has to be made in all of them.
	 */
	@Override
	public String getUserInformationForMonitor() throws ClientServerCallException {
		try {
			SessionService service = EjbContextFactory.getInstance().getService(SessionService.class);
			return service.getUserInformationForMonitor();
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(e);
		}
	}

	/**
	 * Same pattern as getUserInformationForMonitor, reading the system section instead.
	 */
	@Override
	public String getSystemInformationForMonitor() throws ClientServerCallException {
		try {
			SessionService service = EjbContextFactory.getInstance().getService(SessionService.class);
			return service.getSystemInformationForMonitor();
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(e);
		}
	}

	/**
	 * Last of the monitor reads, and like the others it gives the caller no typed result, only a
	 * String.
	 */
	@Override
	public String getTimerServiceInformationForMonitor() throws ClientServerCallException {
		try {
			SessionService service = EjbContextFactory.getInstance().getService(SessionService.class);
			return service.getTimerServiceInformationForMonitor();
		} catch (Exception e) {
			// The user lookup inside this catch makes a second service call, through
			// ServiceManagerRegistry, which only happens once the first has failed.
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(e);
		}
	}
}

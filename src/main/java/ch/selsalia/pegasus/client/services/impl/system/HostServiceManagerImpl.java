/*
 * Forwards host setup and host updates from the client to the server-side HostService, fetching
 * the service through EjbContextFactory on each call and returning the server's OptionalWrapper
 * unchanged. Both methods report any Exception through ErrorSupport with the current thread and
 * the current user, then throw ClientSaveOnServerException wrapping it.
 */
package ch.selsalia.pegasus.client.services.impl.system;

import ch.selsalia.pegasus.client.ejb.EjbContextFactory;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.HostServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ErrorSupport;
import ch.selsalia.pegasus.client.util.exception.ClientSaveOnServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.masterdata.HostComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.system.HostService;

public class HostServiceManagerImpl implements HostServiceManager {

	/**
	 * Sends only the hostname string; any HostComplete comes back inside the wrapper from the
	 * server.
	 */
	@Override
	public OptionalWrapper<HostComplete> initHost(String hostname) throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(HostService.class).initHost(hostname);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Returns the wrapper from the server, not the host passed in, so callers should use the
	 * returned host after an update.
	 */
	@Override
	public OptionalWrapper<HostComplete> updateHost(HostComplete host) throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(HostService.class).updateHost(host);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

}

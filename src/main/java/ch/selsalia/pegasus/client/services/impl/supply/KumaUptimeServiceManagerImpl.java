/*
 * Forwards uptime pushes and settings reads and writes to the server-side KumaUptimeService. Each
 * method looks the service up anew through EjbContextFactory and keeps no state. Any failure is
 * reported through ErrorSupport with the current user and then rethrown wrapped in a
 * ClientGetFromServerException.
 */
package ch.selsalia.pegasus.client.services.impl.supply;

import ch.selsalia.pegasus.client.ejb.EjbContextFactory;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.KumaUptimeServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ErrorSupport;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.KumaUptimeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.supply.KumaUptimeService;

public class KumaUptimeServiceManagerImpl implements KumaUptimeServiceManager {

	/**
	 * Returns nothing, so a push counts as done when no exception is thrown; any failure is
	 * reported and wrapped before it reaches the caller.
	 */
	@Override
	public void pushUptime() throws ClientServerCallException {
		try {
			EjbContextFactory.getInstance().getService(KumaUptimeService.class).pushUptime();
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(e);
		}

	}

	/**
	 * No client-side cache is used here, so each call is a fresh remote read.
	 */
	@Override
	public OptionalWrapper<KumaUptimeSettingsComplete> getSettings() throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(KumaUptimeService.class).getSettings();
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(e);

		}
	}

	/**
	 * The returned wrapper holds the settings as the server gives them back, and callers should
	 * use it instead of the object they passed in.
	 */
	@Override
	public OptionalWrapper<KumaUptimeSettingsComplete> updateSettings(KumaUptimeSettingsComplete settings) throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(KumaUptimeService.class).updateSettings(settings);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(e);

		}
	}

}

/*
 * Passes reads and updates of the bee keeper settings from the client to the server-side
 * BeeKeeperService, looking up the service through EjbContextFactory on every call. Results come
 * back as the OptionalWrapper the server returns. Any Exception is reported through ErrorSupport
 * with the current thread and the current user before a wrapping client exception is thrown.
 */
package ch.selsalia.pegasus.client.services.impl.system;

import ch.selsalia.pegasus.client.ejb.EjbContextFactory;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.BeeKeeperServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ErrorSupport;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientSaveOnServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.system.BeeKeeperSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.system.BeeKeeperService;

public class BeeKeeperServiceManagerImpl implements BeeKeeperServiceManager {

	/**
	 * A failed read, including a failed service lookup, is wrapped as
	 * ClientGetFromServerException.
	 */
	@Override
	public OptionalWrapper<BeeKeeperSettingsComplete> getBeeKeeperSettings() throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(BeeKeeperService.class).getBeeKeeperSettings();
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(e);
		}
	}

	/**
	 * Hands back the settings wrapper returned by the server, not the argument. A failed update is
	 * wrapped as ClientSaveOnServerException.
	 */
	@Override
	public OptionalWrapper<BeeKeeperSettingsComplete> updateBeeKeeperSettings(BeeKeeperSettingsComplete settings)
			throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(BeeKeeperService.class)
					.updateBeeKeeperSettings(settings);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

}

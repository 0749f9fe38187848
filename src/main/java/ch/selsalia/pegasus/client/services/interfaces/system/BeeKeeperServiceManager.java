/*
 * Declares the client-side contract for reading and updating BeeKeeper settings by extending
 * BeeKeeperService and IServiceManager. Both methods carry @Override and return the settings
 * inside an OptionalWrapper, and the update also takes the full settings object.
 */
package ch.selsalia.pegasus.client.services.interfaces.system;

import ch.selsalia.pegasus.client.services.interfaces.IServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.system.BeeKeeperSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.system.BeeKeeperService;

public interface BeeKeeperServiceManager extends BeeKeeperService, IServiceManager {

	@Override
	OptionalWrapper<BeeKeeperSettingsComplete> getBeeKeeperSettings() throws ClientServerCallException;

	@Override
	OptionalWrapper<BeeKeeperSettingsComplete> updateBeeKeeperSettings(BeeKeeperSettingsComplete settings) throws ClientServerCallException;

}

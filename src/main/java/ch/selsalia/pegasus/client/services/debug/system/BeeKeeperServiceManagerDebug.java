/*
 * Implements the settings service for this system area so that both the read call and the update
 * call throw ClientGetFromServerException built from e. No settings are fetched or stored. The
 * class holds no fields of its own.
 */
package ch.selsalia.pegasus.client.services.debug.system;

import ch.selsalia.pegasus.client.services.debug.AServiceManagerDebug;
import ch.selsalia.pegasus.client.services.interfaces.system.BeeKeeperServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.system.BeeKeeperSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;

public class BeeKeeperServiceManagerDebug extends AServiceManagerDebug implements BeeKeeperServiceManager {

	@Override
	public OptionalWrapper<BeeKeeperSettingsComplete> getBeeKeeperSettings() throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * The settings passed in are not read or saved. No OptionalWrapper, empty or filled, comes
	 * back.
	 */
	@Override
	public OptionalWrapper<BeeKeeperSettingsComplete> updateBeeKeeperSettings(final BeeKeeperSettingsComplete settings)
			throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

}

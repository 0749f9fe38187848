/*
 * Declares the client-side view of KumaUptimeService combined with IServiceManager, redeclaring
 * its uptime push and its settings get and update pair with ClientServerCallException.
 */
package ch.selsalia.pegasus.client.services.interfaces.supply;

import ch.selsalia.pegasus.client.services.interfaces.IServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.KumaUptimeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.supply.KumaUptimeService;

public interface KumaUptimeServiceManager extends KumaUptimeService, IServiceManager {

	@Override
	void pushUptime()throws ClientServerCallException;

	@Override
	OptionalWrapper<KumaUptimeSettingsComplete> getSettings()throws ClientServerCallException;

	/**
	 * Returns the settings in an OptionalWrapper of the same type that it takes.
	 */
	@Override
	OptionalWrapper<KumaUptimeSettingsComplete> updateSettings(KumaUptimeSettingsComplete settings)throws ClientServerCallException;
	
}

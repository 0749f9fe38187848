/*
 * Joins AutoReportingService with IServiceManager for the client. Its one redeclared call takes no
 * arguments, returns the auto reporting settings inside OptionalWrapper and may throw
 * ClientServerCallException.
 */
package ch.selsalia.pegasus.client.services.interfaces.supply;

import ch.selsalia.pegasus.client.services.interfaces.IServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.AutoReportingSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.supply.AutoReportingService;

public interface AutoReportingServiceManager extends AutoReportingService, IServiceManager {

	@Override
	OptionalWrapper<AutoReportingSettingsComplete> getAutoReportingSettings() throws ClientServerCallException;

}

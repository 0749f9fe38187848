/*
 * Covers the automatic reporting contract with a settings lookup and a send operation, both of
 * which take no data and throw a ClientGetFromServerException built from e.
 */
package ch.selsalia.pegasus.client.services.debug.supply;

import ch.selsalia.pegasus.client.services.debug.AServiceManagerDebug;
import ch.selsalia.pegasus.client.services.interfaces.supply.AutoReportingServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.AutoReportingSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

public class AutoReportingServiceManagerDebug extends AServiceManagerDebug implements AutoReportingServiceManager {

    @Override
    public OptionalWrapper<AutoReportingSettingsComplete> getAutoReportingSettings() throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * The throws clause names ServiceException rather than ClientServerCallException, yet the body
     * throws the same exception type as the settings lookup.
     */
    @Override
    public void sendAutoReportingData() throws ServiceException {
        throw new ClientGetFromServerException(e);
    }

}

/*
 * Client-side view of the temporary file removal service: its single getter redeclares the
 * inherited operation with ClientServerCallException in the throws clause and returns the settings
 * in an OptionalWrapper.
 */
package ch.selsalia.pegasus.client.services.interfaces.supply;

import ch.selsalia.pegasus.client.services.interfaces.IServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TemporaryFileRemoveSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.supply.TemporaryFileRemoveService;

public interface TemporaryFileRemoveServiceManager extends TemporaryFileRemoveService, IServiceManager {
    
    @Override
    public abstract OptionalWrapper<TemporaryFileRemoveSettingsComplete> getTemporaryFileRemoveSettings() throws ClientServerCallException;

}

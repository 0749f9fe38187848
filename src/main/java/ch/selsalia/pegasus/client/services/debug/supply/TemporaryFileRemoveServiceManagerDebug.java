/*
 * Stands in for the temporary file removal settings service; its single method throws instead of
 * loading settings, so callers never receive a TemporaryFileRemoveSettingsComplete.
 */
package ch.selsalia.pegasus.client.services.debug.supply;

import ch.selsalia.pegasus.client.services.debug.AServiceManagerDebug;
import ch.selsalia.pegasus.client.services.interfaces.supply.TemporaryFileRemoveServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TemporaryFileRemoveSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;

public class TemporaryFileRemoveServiceManagerDebug extends AServiceManagerDebug
        implements TemporaryFileRemoveServiceManager {

    /**
     * This method is declared to throw ClientServerCallException but throws
     * ClientGetFromServerException, which Java accepts only if that type is a subtype of the
     * declared one or is unchecked.
     */
    @Override()
    public OptionalWrapper<TemporaryFileRemoveSettingsComplete> getTemporaryFileRemoveSettings()
            throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

}

/*
 * Implements the uptime service interface for debug use without contacting a server. Pushing
 * uptime, reading settings and updating settings all end by throwing ClientGetFromServerException,
 * so no method here returns normally.
 */
package ch.selsalia.pegasus.client.services.debug.supply;

import ch.selsalia.pegasus.client.services.debug.AServiceManagerDebug;
import ch.selsalia.pegasus.client.services.interfaces.supply.KumaUptimeServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.KumaUptimeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;

public class KumaUptimeServiceManagerDebug extends AServiceManagerDebug implements KumaUptimeServiceManager {

    @Override
    public void pushUptime() throws ClientServerCallException {
        // No uptime push takes place; the method only exits by throwing.
        throw new ClientGetFromServerException(e);
    }

    @Override
    public OptionalWrapper<KumaUptimeSettingsComplete> getSettings() throws ClientServerCallException {
        // It never returns an OptionalWrapper, empty or filled.
        throw new ClientGetFromServerException(e);
    }

    @Override
    public OptionalWrapper<KumaUptimeSettingsComplete> updateSettings(final KumaUptimeSettingsComplete settings) throws ClientServerCallException {
        // The settings argument is never read, so nothing is stored and a null argument behaves
        // the same as any other value.
        throw new ClientGetFromServerException(e);
    }

}

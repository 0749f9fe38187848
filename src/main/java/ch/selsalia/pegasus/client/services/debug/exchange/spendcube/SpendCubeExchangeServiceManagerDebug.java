/*
 * Gives a spend-cube exchange service that never does its work: each of its three methods
 * (settings lookup, cached settings lookup and data sending) throws a
 * ClientActionOnServerException wrapping the exception e. Callers therefore only ever reach their
 * failure path.
 */
package ch.selsalia.pegasus.client.services.debug.exchange.spendcube;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.debug.AServiceManagerDebug;
import ch.selsalia.pegasus.client.services.interfaces.exchange.spendcube.SpendCubeExchangeServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientActionOnServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.spendcube.SpendCubeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;

public class SpendCubeExchangeServiceManagerDebug extends AServiceManagerDebug implements SpendCubeExchangeServiceManager {

    @Override
    public OptionalWrapper<SpendCubeSettingsComplete> getSettings() throws ClientServerCallException {
        throw new ClientActionOnServerException(e);
    }

    @Override
    public void sendData() throws ClientServerCallException {
        throw new ClientActionOnServerException(e);
    }

    /**
     * The cached lookup throws too, so no Node is ever returned and callers' cache handling never
     * runs.
     */
    @Override
    public Node<SpendCubeSettingsComplete> getSettingsCached() throws ClientServerCallException {
        throw new ClientActionOnServerException(e);
    }

}

/*
 * Makes both operations of the Edelweiss stock level exchange interface fail straight away. Each
 * body only wraps the inherited field e in a new ClientGetFromServerException and throws it.
 * Nothing is stored between calls, so calling getSettings before sendStockLevel, or the other way
 * round, changes nothing.
 */
package ch.selsalia.pegasus.client.services.debug.supply;

import ch.selsalia.pegasus.client.services.debug.AServiceManagerDebug;
import ch.selsalia.pegasus.client.services.interfaces.supply.EdelweissStockLevelExchangeServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.edelweiss.EdelweissStockLevelExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;

/**
 * Debug stand-in for EdelweissStockLevelExchangeServiceManagerImpl: every call throws a client exception built from the inherited e.
 */
public class EdelweissStockLevelExchangeServiceManagerDebug extends AServiceManagerDebug implements EdelweissStockLevelExchangeServiceManager {

    /**
     * Nothing is sent and no stock level is read; the call ends in the exception before any work
     * could start.
     */
    @Override
    public void sendStockLevel() throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * An OptionalWrapper is never returned, so code that calls this has to handle the exception
     * rather than missing settings.
     */
    @Override
    public OptionalWrapper<EdelweissStockLevelExchangeSettingsComplete> getSettings() throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }
}

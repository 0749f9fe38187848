/*
 * Makes both operations of the Edelweiss transaction exchange interface fail straight away. Each
 * body only wraps the inherited field e in a new ClientGetFromServerException and throws it. No
 * state is shared between the two methods, and repeated calls behave the same.
 */
package ch.selsalia.pegasus.client.services.debug.supply;

import ch.selsalia.pegasus.client.services.debug.AServiceManagerDebug;
import ch.selsalia.pegasus.client.services.interfaces.supply.EdelweissTransactionExchangeServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.edelweiss.EdelweissTransactionExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;

/**
 * Debug stand-in for EdelweissTransactionExchangeServiceManagerImpl: every call throws a client exception built from the inherited e.
 */
public class EdelweissTransactionExchangeServiceManagerDebug extends AServiceManagerDebug implements EdelweissTransactionExchangeServiceManager {

    /**
     * No transactions leave the client here; every call ends in the exception, even the first.
     */
    @Override
    public void sendTransactions() throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * The settings object is never produced, so callers cannot tell the result apart from a failed
     * server read.
     */
    @Override
    public OptionalWrapper<EdelweissTransactionExchangeSettingsComplete> getSettings() throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }
}

/*
 * Implements CustomsDeadlineExchangeServiceManager by throwing from both of its methods, so
 * customs deadline settings are never read and no deadline check runs.
 */
package ch.selsalia.pegasus.client.services.debug.exchange;

import ch.selsalia.pegasus.client.services.debug.AServiceManagerDebug;
import ch.selsalia.pegasus.client.services.interfaces.exchange.CustomsDeadlineExchangeServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.store.customsdeadline.CustomsDeadlineSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;

/**
 * Debug stand-in for CustomsDeadlineServiceManagerImpl: every call throws a client exception built from the inherited e.
 */
public class CustomsDeadlineServiceManagerDebug extends AServiceManagerDebug implements CustomsDeadlineExchangeServiceManager {

    /**
     * Callers get neither settings nor an empty OptionalWrapper back; the exception is the only
     * outcome.
     */
    @Override
    public OptionalWrapper<CustomsDeadlineSettingsComplete> getCustomsDeadlineSettings() throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * Being void, this call reports nothing but the exception. No check takes place before it is
     * thrown, so nothing is changed.
     */
    @Override
    public void checkCustomsDeadline() throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }
}

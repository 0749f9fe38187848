/*
 * Makes both operations of the Edelweiss slow-moving article exchange interface fail straight
 * away. Each method body does nothing but build a ClientGetFromServerException around the field e,
 * which it inherits from AServiceManagerDebug, and throw it. No state is read or changed, so the
 * calls can come in any order and always end the same way.
 */
package ch.selsalia.pegasus.client.services.debug.supply;

import ch.selsalia.pegasus.client.services.debug.AServiceManagerDebug;
import ch.selsalia.pegasus.client.services.interfaces.supply.EdelweissSlowMovingArticleExchangeServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.edelweiss.EdelweissSlowMovingArticleExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;

/**
 * Debug stand-in for EdelweissSlowMovingArticleExchangeServiceManagerImpl: every call throws a client exception built from the inherited e.
 */
public class EdelweissSlowMovingArticleExchangeServiceManagerDebug extends AServiceManagerDebug implements EdelweissSlowMovingArticleExchangeServiceManager {

    /**
     * sendData has no result to fake, so the thrown exception is the only outcome a caller ever
     * sees.
     */
    @Override
    public void sendData() throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * No OptionalWrapper is ever built, not even an empty one, so callers reach their exception
     * path rather than an empty-settings branch.
     */
    @Override
    public OptionalWrapper<EdelweissSlowMovingArticleExchangeSettingsComplete> getSettings() throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }
}

/*
 * Joins EdelweissSlowMovingArticleExchangeService with IServiceManager and redeclares two calls
 * with ClientServerCallException: sendData, which takes no input and returns nothing, and
 * getSettings, which returns the exchange settings inside OptionalWrapper.
 */
package ch.selsalia.pegasus.client.services.interfaces.supply;

import ch.selsalia.pegasus.client.services.interfaces.IServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.edelweiss.EdelweissSlowMovingArticleExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.exchange.EdelweissSlowMovingArticleExchangeService;

public interface EdelweissSlowMovingArticleExchangeServiceManager extends EdelweissSlowMovingArticleExchangeService, IServiceManager {

    @Override
    void sendData() throws ClientServerCallException;

    @Override
    OptionalWrapper<EdelweissSlowMovingArticleExchangeSettingsComplete> getSettings() throws ClientServerCallException;

}

/*
 * Joins EdelweissTransactionExchangeService with IServiceManager and redeclares two calls with
 * ClientServerCallException: sendTransactions, which takes no input and returns nothing, and
 * getSettings, which returns the exchange settings inside OptionalWrapper.
 */
package ch.selsalia.pegasus.client.services.interfaces.supply;

import ch.selsalia.pegasus.client.services.interfaces.IServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.edelweiss.EdelweissTransactionExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.exchange.EdelweissTransactionExchangeService;

public interface EdelweissTransactionExchangeServiceManager extends EdelweissTransactionExchangeService, IServiceManager {

    @Override
    void sendTransactions() throws ClientServerCallException;

    @Override
    OptionalWrapper<EdelweissTransactionExchangeSettingsComplete> getSettings() throws ClientServerCallException;

}

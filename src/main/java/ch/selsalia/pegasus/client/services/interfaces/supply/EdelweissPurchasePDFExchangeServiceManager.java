/*
 * Joins EdelweissPurchasePDFExchangeService with IServiceManager and redeclares two calls with
 * ClientServerCallException: sendPDFs, which takes no input and returns nothing, and getSettings,
 * which returns the exchange settings inside OptionalWrapper.
 */
package ch.selsalia.pegasus.client.services.interfaces.supply;

import ch.selsalia.pegasus.client.services.interfaces.IServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.edelweiss.EdelweissPurchasePDFExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.exchange.EdelweissPurchasePDFExchangeService;

public interface EdelweissPurchasePDFExchangeServiceManager extends EdelweissPurchasePDFExchangeService, IServiceManager {

    @Override
    void sendPDFs() throws ClientServerCallException;

    @Override
    OptionalWrapper<EdelweissPurchasePDFExchangeSettingsComplete> getSettings() throws ClientServerCallException;

}

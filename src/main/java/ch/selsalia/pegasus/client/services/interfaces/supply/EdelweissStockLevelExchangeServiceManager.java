/*
 * Joins EdelweissStockLevelExchangeService with IServiceManager and redeclares two calls with
 * ClientServerCallException: sendStockLevel, which takes no input and returns nothing, and
 * getSettings, which returns the exchange settings inside OptionalWrapper.
 */
package ch.selsalia.pegasus.client.services.interfaces.supply;

import ch.selsalia.pegasus.client.services.interfaces.IServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.edelweiss.EdelweissStockLevelExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.exchange.EdelweissStockLevelExchangeService;

public interface EdelweissStockLevelExchangeServiceManager extends EdelweissStockLevelExchangeService, IServiceManager {

	@Override
	void sendStockLevel() throws ClientServerCallException;

	@Override
	OptionalWrapper<EdelweissStockLevelExchangeSettingsComplete> getSettings() throws ClientServerCallException;

	

}

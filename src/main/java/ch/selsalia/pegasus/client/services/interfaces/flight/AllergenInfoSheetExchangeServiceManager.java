/*
 * Client-side contract for the allergen info sheet exchange, joining
 * AllergenInfoSheetExchangeService with IServiceManager and restating its three methods with
 * ClientServerCallException.
 */
package ch.selsalia.pegasus.client.services.interfaces.flight;

import ch.selsalia.pegasus.client.services.interfaces.IServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.AllergenInfoSheetExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.flight.AllergenInfoSheetExchangeService;

public interface AllergenInfoSheetExchangeServiceManager extends AllergenInfoSheetExchangeService, IServiceManager {

	@Override
	OptionalWrapper<AllergenInfoSheetExchangeSettingsComplete> getAllergenInfoSheetExchangeSettings()
			throws ClientServerCallException;

	/**
	 * Both send methods take no arguments and return nothing, so a caller learns of a failure only
	 * through ClientServerCallException.
	 */
	@Override
	void sendMondayReport() throws ClientServerCallException;

	@Override
	void sendThursdayReport() throws ClientServerCallException;

}

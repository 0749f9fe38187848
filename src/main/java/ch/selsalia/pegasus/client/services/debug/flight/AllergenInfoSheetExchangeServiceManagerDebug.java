/*
 * Implements the allergen info sheet exchange service without any server call. Each of its three
 * operations throws ClientGetFromServerException with an empty message, so a caller sees every
 * request fail as a server-call error.
 */
package ch.selsalia.pegasus.client.services.debug.flight;

import ch.selsalia.pegasus.client.services.debug.AServiceManagerDebug;
import ch.selsalia.pegasus.client.services.interfaces.flight.AllergenInfoSheetExchangeServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.AllergenInfoSheetExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;

public class AllergenInfoSheetExchangeServiceManagerDebug extends AServiceManagerDebug implements AllergenInfoSheetExchangeServiceManager {

    @Override
    public void sendThursdayReport() throws ClientServerCallException {
        // No report is sent; the throw is unconditional, so no side effect happens.
        throw new ClientGetFromServerException("");
    }

    @Override
    public void sendMondayReport() throws ClientServerCallException {
        // Like the other report method, this fails before doing any work.
        throw new ClientGetFromServerException("");
    }


    @Override
    public OptionalWrapper<AllergenInfoSheetExchangeSettingsComplete> getAllergenInfoSheetExchangeSettings() throws ClientServerCallException {
        // It never returns an OptionalWrapper, not even an empty one; it always fails.
        throw new ClientGetFromServerException("");
    }

}

/*
 * Provides the PDF exchange contract with a send operation and a settings lookup, both taking no
 * arguments and throwing a ClientGetFromServerException built from e.
 */
package ch.selsalia.pegasus.client.services.debug.supply;

import ch.selsalia.pegasus.client.services.debug.AServiceManagerDebug;
import ch.selsalia.pegasus.client.services.interfaces.supply.EdelweissPurchasePDFExchangeServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.edelweiss.EdelweissPurchasePDFExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;

public class EdelweissPurchasePDFExchangeServiceManagerDebug extends AServiceManagerDebug
        implements EdelweissPurchasePDFExchangeServiceManager {

    @Override
    public void sendPDFs() throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    @Override
    public OptionalWrapper<EdelweissPurchasePDFExchangeSettingsComplete> getSettings() throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }
}

/*
 * Client delegate that starts the sending of purchase PDFs and reads the exchange settings through
 * EdelweissPurchasePDFExchangeService. Both methods look the service up on each call and hold no
 * state. On any Exception they report it via ErrorSupport with the current user, then rethrow it
 * as ClientSaveOnServerException.
 */
package ch.selsalia.pegasus.client.services.impl.supply;

import ch.selsalia.pegasus.client.ejb.EjbContextFactory;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.EdelweissPurchasePDFExchangeServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ErrorSupport;
import ch.selsalia.pegasus.client.util.exception.ClientSaveOnServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.edelweiss.EdelweissPurchasePDFExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.exchange.EdelweissPurchasePDFExchangeService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EdelweissPurchasePDFExchangeServiceManagerImpl implements EdelweissPurchasePDFExchangeServiceManager {

    private static Logger log = LoggerFactory.getLogger(EdelweissPurchasePDFExchangeServiceManagerImpl.class);

    /**
     * Takes no arguments and returns nothing, so nothing from the client selects which PDFs are
     * sent; success shows only as a normal return.
     */
    @Override
    public void sendPDFs() throws ClientServerCallException {
        try {
            EdelweissPurchasePDFExchangeService service = EjbContextFactory.getInstance()
                    .getService(EdelweissPurchasePDFExchangeService.class);
            service.sendPDFs();
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(),
                                       e,
                                       e.getMessage(),
                                       true,
                                       true,
                                       ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }

    }

    /**
     * Fetches the settings wrapper. Even this read reports failure as ClientSaveOnServerException,
     * the same type that sendPDFs uses.
     */
    @Override
    public OptionalWrapper<EdelweissPurchasePDFExchangeSettingsComplete> getSettings() throws ClientServerCallException {
        try {
            EdelweissPurchasePDFExchangeService service = EjbContextFactory.getInstance()
                    .getService(EdelweissPurchasePDFExchangeService.class);
            return service.getSettings();
        } catch (Exception e) {
            // Reporting happens before the rethrow, so the error is recorded even if the caller
            // discards the exception, and the original exception is kept as the cause.
            ErrorSupport.fireException(Thread.currentThread(),
                                       e,
                                       e.getMessage(),
                                       true,
                                       true,
                                       ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }

}

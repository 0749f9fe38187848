/*
 * Forwards the Edelweiss stock level exchange to the remote EdelweissStockLevelExchangeService:
 * one call makes the server send the stock level, the other reads the exchange settings. Each call
 * fetches the service from EjbContextFactory, so nothing is kept between calls. A failure in
 * either step is reported to ErrorSupport with the current thread, message and user. It is then
 * rethrown as ClientGetFromServerException, the send call included.
 */
package ch.selsalia.pegasus.client.services.impl.supply;

import ch.selsalia.pegasus.client.ejb.EjbContextFactory;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.EdelweissStockLevelExchangeServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ErrorSupport;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.edelweiss.EdelweissStockLevelExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.exchange.EdelweissStockLevelExchangeService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EdelweissStockLevelExchangeServiceManagerImpl implements EdelweissStockLevelExchangeServiceManager {

    private static Logger log = LoggerFactory.getLogger(EdelweissStockLevelExchangeServiceManagerImpl.class);

    @Override
    public void sendStockLevel() throws ClientServerCallException {
        try {
            // The service reference lives in a local for this one call only and is looked up again
            // next time.
            final EdelweissStockLevelExchangeService service = EjbContextFactory.getInstance().getService(EdelweissStockLevelExchangeService.class);
            service.sendStockLevel();
        } catch (final Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            // Callers see ClientGetFromServerException here even though this call sends data
            // rather than reading it.
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Reads the settings fresh from the server each time and returns the server's wrapper
     * unchanged.
     */
    @Override
    public OptionalWrapper<EdelweissStockLevelExchangeSettingsComplete> getSettings() throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(EdelweissStockLevelExchangeService.class).getSettings();
        } catch (final Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }
}

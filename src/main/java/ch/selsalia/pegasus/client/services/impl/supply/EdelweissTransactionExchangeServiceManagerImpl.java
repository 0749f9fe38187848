/*
 * Forwards the Edelweiss transaction exchange to the remote EdelweissTransactionExchangeService:
 * one call makes the server send the transactions, the other reads the exchange settings. The
 * service is fetched from EjbContextFactory on every call, so the class holds no state between
 * calls. Any exception, from the lookup or the remote call, is reported to ErrorSupport with the
 * current thread, message and user. It is then rethrown as ClientGetFromServerException.
 */
package ch.selsalia.pegasus.client.services.impl.supply;

import ch.selsalia.pegasus.client.ejb.EjbContextFactory;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.EdelweissTransactionExchangeServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ErrorSupport;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.edelweiss.EdelweissTransactionExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.exchange.EdelweissTransactionExchangeService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EdelweissTransactionExchangeServiceManagerImpl implements EdelweissTransactionExchangeServiceManager {

    private static Logger log = LoggerFactory.getLogger(EdelweissTransactionExchangeServiceManagerImpl.class);

    @Override
    public void sendTransactions() throws ClientServerCallException {
        try {
            // The service is kept in a local only for this call, and the transactions are sent
            // without any client-side data.
            final EdelweissTransactionExchangeService service = EjbContextFactory.getInstance().getService(EdelweissTransactionExchangeService.class);
            service.sendTransactions();
        } catch (final Exception e) {
            // The failure is reported before rethrowing. If the current-user lookup itself throws,
            // that exception propagates instead of ClientGetFromServerException.
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }

    }

    /**
     * Returns the server's settings wrapper unchanged, with no caching, so every call reaches the
     * server.
     */
    @Override
    public OptionalWrapper<EdelweissTransactionExchangeSettingsComplete> getSettings() throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(EdelweissTransactionExchangeService.class).getSettings();
        } catch (final Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }
}

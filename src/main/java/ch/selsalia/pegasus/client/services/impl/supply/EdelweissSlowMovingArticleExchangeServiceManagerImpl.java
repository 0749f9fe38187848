/*
 * Forwards the Edelweiss slow-moving article exchange to the remote
 * EdelweissSlowMovingArticleExchangeService: one call makes the server send the data, the other
 * reads the exchange settings. The service is looked up through EjbContextFactory on every call,
 * so nothing is held between calls. Any exception, including a failed lookup, is reported to
 * ErrorSupport with the current thread, its message and the current user. It is then rethrown
 * wrapped in ClientSaveOnServerException.
 */
package ch.selsalia.pegasus.client.services.impl.supply;

import ch.selsalia.pegasus.client.ejb.EjbContextFactory;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.EdelweissSlowMovingArticleExchangeServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ErrorSupport;
import ch.selsalia.pegasus.client.util.exception.ClientSaveOnServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.edelweiss.EdelweissSlowMovingArticleExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.exchange.EdelweissSlowMovingArticleExchangeService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EdelweissSlowMovingArticleExchangeServiceManagerImpl implements EdelweissSlowMovingArticleExchangeServiceManager {

    private static Logger log = LoggerFactory.getLogger(EdelweissSlowMovingArticleExchangeServiceManagerImpl.class);

    /**
     * Triggers the send on the server side, and the client supplies no data. Success is signalled
     * only by returning without an exception.
     */
    @Override
    public void sendData() throws ClientServerCallException {
        try {
            EjbContextFactory.getInstance().getService(EdelweissSlowMovingArticleExchangeService.class).sendData();
        } catch (final Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }

    /**
     * Returns the settings wrapper exactly as the server gives it, with no caching in this class.
     */
    @Override
    public OptionalWrapper<EdelweissSlowMovingArticleExchangeSettingsComplete> getSettings() throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(EdelweissSlowMovingArticleExchangeService.class).getSettings();
        } catch (final Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }
}

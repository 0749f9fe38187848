/*
 * Passes a scanned tableware barcode and a check-in flag to the remote FelFelService. The service
 * is looked up per call. Any failure is reported to ErrorSupport with the current user and
 * rethrown as ClientGetFromServerException.
 */
package ch.selsalia.pegasus.client.services.impl.supply;

import ch.selsalia.pegasus.client.ejb.EjbContextFactory;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.FelFelServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ErrorSupport;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.services.supply.FelFelService;

public class FelFelServiceManagerImpl implements FelFelServiceManager {

    /**
     * checkin is a Boolean object forwarded as is, so a null value reaches the server unchanged.
     */
    @Override
    public void scanTableware(String barcode, Boolean checkin) throws ClientServerCallException {
        try {
            EjbContextFactory.getInstance().getService(FelFelService.class).scanTableware(barcode, checkin);
        } catch (final Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

}

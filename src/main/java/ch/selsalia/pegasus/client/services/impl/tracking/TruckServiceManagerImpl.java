/*
 * Client-side proxy for truck records: each call looks up the remote TruckService through
 * EjbContextFactory, passes the DTO straight to it and returns the server's OptionalWrapper as is.
 * No fields hold state, so the three methods can be called in any order. On any exception the
 * error is first reported through ErrorSupport with the current user from ServiceManagerRegistry,
 * then rethrown wrapped in a client exception type.
 */
package ch.selsalia.pegasus.client.services.impl.tracking;

import ch.selsalia.pegasus.client.ejb.EjbContextFactory;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.tracking.TruckServiceManager;
import ch.selsalia.pegasus.client.util.ErrorSupport;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientSaveOnServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.tracking.TruckComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.tracking.TruckService;

public class TruckServiceManagerImpl implements TruckServiceManager {

    @Override
    public OptionalWrapper<TruckComplete> create(final TruckComplete truck) throws ClientServerCallException {
        try {
            // The lookup sits inside the try, so failing to reach the service is reported and
            // wrapped the same way as a failing remote call.
            final TruckService service = EjbContextFactory.getInstance().getService(TruckService.class);
            return service.create(truck);
        } catch (final Exception e) {
            // The current user is resolved only while reporting; if that lookup or fireException
            // itself throws, that exception leaves the method instead of the wrapped one.
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }

    @Override
    public OptionalWrapper<TruckComplete> update(final TruckComplete truck) throws ClientServerCallException {
        try {
            final TruckService service = EjbContextFactory.getInstance().getService(TruckService.class);
            return service.update(truck);
        } catch (final Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }

    @Override
    public OptionalWrapper<TruckComplete> getTruck(final TruckComplete truck) throws ClientServerCallException {
        try {
            final TruckService service = EjbContextFactory.getInstance().getService(TruckService.class);
            return service.getTruck(truck);
        } catch (final Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            // Reads are wrapped as ClientGetFromServerException, whereas create and update use
            // ClientSaveOnServerException, so callers can tell a failed read from a failed save.
            throw new ClientGetFromServerException(e);
        }
    }

}

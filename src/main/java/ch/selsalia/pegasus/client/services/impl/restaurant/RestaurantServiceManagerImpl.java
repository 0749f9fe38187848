/*
 * Forwards restaurant create, update and load requests to the remote restaurant service and
 * returns the service's optional result as it comes back. Each method looks up the service through
 * the EJB context factory on every call. All three share one failure path: the exception is
 * reported to the error support with the current user from the user service manager, then
 * rethrown. Writes throw a save exception and the load throws a get exception, so callers can tell
 * a failed write from a failed read.
 */
package ch.selsalia.pegasus.client.services.impl.restaurant;

import ch.selsalia.pegasus.client.ejb.EjbContextFactory;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.restaurant.RestaurantServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ErrorSupport;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientSaveOnServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.restaurant.RestaurantComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.restaurant.RestaurantService;

public class RestaurantServiceManagerImpl implements RestaurantServiceManager {

    @Override
    public OptionalWrapper<RestaurantComplete> create(RestaurantComplete restaurant) throws ClientServerCallException {
        try {
            // The lookup result is cast to the service type, and the lookup sits inside the try,
            // so a failed lookup is reported and wrapped like a failed call.
            final RestaurantService service = EjbContextFactory.getInstance()
                    .getService(RestaurantService.class);
            return service.create(restaurant);
        } catch (final Exception e) {
            // Catching Exception rather than only service exceptions means lookup problems and
            // runtime errors also reach the error report before the rethrow.
            ErrorSupport.fireException(
                    Thread.currentThread(),
                    e,
                    e.getMessage(),
                    true,
                    true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }

    @Override
    public OptionalWrapper<RestaurantComplete> update(RestaurantComplete restaurant) throws ClientServerCallException {
        try {
            final RestaurantService service = EjbContextFactory.getInstance()
                    .getService(RestaurantService.class);
            return service.update(restaurant);
        } catch (final Exception e) {
            ErrorSupport.fireException(
                    Thread.currentThread(),
                    e,
                    e.getMessage(),
                    true,
                    true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }

    /**
     * The load takes a complete restaurant object rather than a reference and passes it to the
     * service unchanged.
     */
    @Override
    public OptionalWrapper<RestaurantComplete> getRestaurant(RestaurantComplete restaurant)
            throws ClientServerCallException {
        try {
            final RestaurantService service = EjbContextFactory.getInstance()
                    .getService(RestaurantService.class);
            return service.getRestaurant(restaurant);
        } catch (final Exception e) {
            ErrorSupport.fireException(
                    Thread.currentThread(),
                    e,
                    e.getMessage(),
                    true,
                    true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            // This catch differs from create and update only in the exception type that is thrown.
            throw new ClientGetFromServerException(e);
        }
    }
}

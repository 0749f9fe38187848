/*
 * Stands in for the restaurant service contract without doing any work. Each of its three
 * operations ignores the restaurant passed in and throws a ClientCreateReportException constructed
 * from e. No OptionalWrapper is ever returned, so callers only see the exception path.
 */
package ch.selsalia.pegasus.client.services.debug.restaurant;

import ch.selsalia.pegasus.client.services.debug.AServiceManagerDebug;
import ch.selsalia.pegasus.client.services.interfaces.restaurant.RestaurantServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientCreateReportException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.restaurant.RestaurantComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;

public class RestaurantServiceManagerDebug extends AServiceManagerDebug implements RestaurantServiceManager {

    @Override
    public OptionalWrapper<RestaurantComplete> create(final RestaurantComplete truck) throws ClientServerCallException {
        throw new ClientCreateReportException(e);
    }

    @Override
    public OptionalWrapper<RestaurantComplete> update(final RestaurantComplete truck) throws ClientServerCallException {
        throw new ClientCreateReportException(e);
    }

    @Override
    public OptionalWrapper<RestaurantComplete> getRestaurant(final RestaurantComplete truck) throws ClientServerCallException {
        throw new ClientCreateReportException(e);
    }

}

/*
 * Declares the client-side restaurant contract over RestaurantService and IServiceManager. Create,
 * update and get each take a RestaurantComplete and return it wrapped in an OptionalWrapper, with
 * ClientServerCallException added to every signature.
 */
package ch.selsalia.pegasus.client.services.interfaces.restaurant;

import ch.selsalia.pegasus.client.services.interfaces.IServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.restaurant.RestaurantComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.restaurant.RestaurantService;

public interface RestaurantServiceManager extends RestaurantService, IServiceManager {

	@Override
	OptionalWrapper<RestaurantComplete> create(RestaurantComplete restaurant) throws ClientServerCallException;

	@Override
	OptionalWrapper<RestaurantComplete> update(RestaurantComplete restaurant) throws ClientServerCallException;

	/**
	 * The lookup takes a full RestaurantComplete rather than a separate reference type.
	 */
	@Override
	OptionalWrapper<RestaurantComplete> getRestaurant(RestaurantComplete restaurant) throws ClientServerCallException;

}

/*
 * Connects the search base class to complete restaurant records by supplying the restaurant
 * configuration class.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.restaurant.RestaurantComplete;
import ch.selsalia.pegasus.server.core.dtos.search.RestaurantSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class RestaurantSearchAlgorithm extends SearchAlgorithm<RestaurantComplete> {

    @Override
    public ASearchConfiguration<RestaurantComplete, ? extends Enum<?>> getSearchConfiguration() {
        // Each call returns a newly built configuration; the class has no fields.
        return new RestaurantSearchConfiguration();
    }

}

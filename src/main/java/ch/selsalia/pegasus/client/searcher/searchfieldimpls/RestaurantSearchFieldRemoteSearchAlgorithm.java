/*
 * Turns a restaurant search field's text into a RestaurantSearchConfiguration for the
 * RestaurantSearchAlgorithm from SearchAlgorithmRegistry, always searching by name with the
 * algorithm's shown-result count as the cap.
 */
package ch.selsalia.pegasus.client.searcher.searchfieldimpls;

import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.RestaurantSearchAlgorithm;
import ch.selsalia.pegasus.client.searcher.SearchFieldSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.restaurant.RestaurantComplete;
import ch.selsalia.pegasus.server.core.dtos.search.RestaurantSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class RestaurantSearchFieldRemoteSearchAlgorithm extends SearchFieldSearchAlgorithm<RestaurantSearchAlgorithm, RestaurantComplete> {

	public RestaurantSearchFieldRemoteSearchAlgorithm() {
		super(SearchAlgorithmRegistry.getSearchAlgorithm(RestaurantSearchAlgorithm.class));
	}

	@Override
	public ASearchConfiguration<RestaurantComplete, ? extends Enum<?>> getInternalSearchParameters(
			Object... args) {
		// args[0] must be a String or null; an empty args array throws
		// ArrayIndexOutOfBoundsException and other types throw ClassCastException.
		String text = (String) args[0];
		RestaurantSearchConfiguration c = new RestaurantSearchConfiguration();
		c.setName(text);
		c.setNumResults(this.searchAlgorithm.getNumberOfShownResults());
		return c;
	}
}

/*
 * Builds a FlightScheduleSearchConfiguration from the loose arguments a search field hands over: a
 * flight number string first, then optionally an array whose first element names the customer,
 * either directly or wrapped in a Node. The result limit comes from the wrapped
 * FlightScheduleSearchObjectBasedAlgorithm, so the query never asks for more rows than the
 * algorithm shows.
 */
package ch.selsalia.pegasus.client.gui.utils.searchbox.objectbased;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.search.FlightScheduleSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class SearchFieldFlightScheduleObjectBasedSearch extends
		SearchFieldSearchObjectBasedAlgorithm<FlightScheduleSearchObjectBasedAlgorithm> {

	public SearchFieldFlightScheduleObjectBasedSearch() {
		super(new FlightScheduleSearchObjectBasedAlgorithm());
	}

	/**
	 * xargs must hold at least one element, and that element must be a String or null; otherwise
	 * indexing or the cast throws before any configuration exists.
	 */
	@Override
	public ASearchConfiguration<? extends ADTO, ? extends Enum<?>> getSearchParameters(Object... xargs) {
		// First argument = Flight Number
		String flightNumber = (String) xargs[0];
		FlightScheduleSearchConfiguration config = new FlightScheduleSearchConfiguration();
		config.setFlightNumber(flightNumber);
		// A missing second argument, a null or empty array, or a Node whose value is not a
		// CustomerLight all leave the customer unset, so the search is not limited by customer.
		if (xargs.length >= 2) {
			Object[] customerArgs = (Object[]) xargs[1];
			if (customerArgs != null && customerArgs.length >= 1) {
				if (customerArgs[0] instanceof CustomerLight) {
					CustomerLight customer = (CustomerLight) customerArgs[0];
					config.setCustomer(customer);
				} else if (customerArgs[0] instanceof Node) {
					Node node = (Node) customerArgs[0];
					if (node.getValue() instanceof CustomerLight) {
						config.setCustomer((CustomerLight) node.getValue());
					}
				}

			}
		}

		config.setNumResults(searchAlgorithm.getNumberOfShownResults());
		return config;
	}

}

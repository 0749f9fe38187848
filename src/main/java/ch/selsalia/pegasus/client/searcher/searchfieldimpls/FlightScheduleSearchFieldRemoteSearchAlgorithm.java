/*
 * Turns the text typed into a flight schedule search field, plus optional context, into a
 * FlightScheduleSearchConfiguration for the registry's FlightScheduleSearchAlgorithm. The text is
 * always sent as the flight number, and also as the number when it parses as an int; a customer
 * from the context can narrow the search.
 */
package ch.selsalia.pegasus.client.searcher.searchfieldimpls;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.FlightScheduleSearchAlgorithm;
import ch.selsalia.pegasus.client.searcher.SearchFieldSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleLight;
import ch.selsalia.pegasus.server.core.dtos.search.FlightScheduleSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class FlightScheduleSearchFieldRemoteSearchAlgorithm
		extends
		SearchFieldSearchAlgorithm<FlightScheduleSearchAlgorithm, FlightScheduleLight> {

	public FlightScheduleSearchFieldRemoteSearchAlgorithm() {
		super(SearchAlgorithmRegistry.getSearchAlgorithm(FlightScheduleSearchAlgorithm.class));
	}

	@Override
	public ASearchConfiguration<FlightScheduleLight, ? extends Enum<?>> getInternalSearchParameters(Object... args) {
		// args[0] must be the typed String; args[1], when present, must be an Object[] or null,
		// and only its first element is read, as a customer or a Node holding one.
		String t = (String) args[0];
		FlightScheduleSearchConfiguration c = new FlightScheduleSearchConfiguration();
		c.setFlightNumber(t);
		// "123" sets number 123; "LX12", null or a value beyond int range throws, is caught, and
		// leaves number null while the flight number still holds the text.
		try {
			int i = Integer.valueOf(t);
			c.setNumber(i);
		} catch (Exception e) {
			c.setNumber(null);
		}
		if (args.length >= 2) {
			Object[] o = (Object[]) args[1];
			if (o != null && o.length >= 1) {
				if (o[0] instanceof CustomerLight) {
					CustomerLight customer = (CustomerLight) o[0];
					c.setCustomer(customer);
				} else if (o[0] instanceof Node<?>) {
					Node<?> no = (Node<?>) o[0];
					if (no.getValue() instanceof CustomerLight) {
						c.setCustomer((CustomerLight) no.getValue());
					}
				}
			}
		}
		c.setNumResults(searchAlgorithm.getNumberOfShownResults());
		return c;
	}

}

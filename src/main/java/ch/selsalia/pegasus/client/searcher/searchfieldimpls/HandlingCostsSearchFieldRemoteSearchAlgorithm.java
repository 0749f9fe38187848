/*
 * Builds a HandlingCostSearchConfiguration from the typed text and an optional context array for
 * the registry's HandlingCostSearchAlgorithm. The text is always searched as a name, and also as a
 * number when it is numeric. A customer from the context narrows the search unless that customer
 * may see other customers' handling costs, and a third context element can fix the cost type.
 */
package ch.selsalia.pegasus.client.searcher.searchfieldimpls;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.HandlingCostSearchAlgorithm;
import ch.selsalia.pegasus.client.searcher.SearchFieldSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostTypeE;
import ch.selsalia.pegasus.server.core.dtos.search.HandlingCostSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerReference;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class HandlingCostsSearchFieldRemoteSearchAlgorithm extends SearchFieldSearchAlgorithm<HandlingCostSearchAlgorithm, HandlingCostComplete> {

	public HandlingCostsSearchFieldRemoteSearchAlgorithm() {
		super(SearchAlgorithmRegistry.getSearchAlgorithm(HandlingCostSearchAlgorithm.class));
	}

	@Override
	public ASearchConfiguration<HandlingCostComplete, ? extends Enum<?>> getInternalSearchParameters(final Object... args) {
		String t = (String) args[0];
		HandlingCostSearchConfiguration c = new HandlingCostSearchConfiguration();
		// "42" sets both number 42 and name "42"; "abc" sets only the name, with number null.
		try {
			int number = Integer.valueOf(t);
			c.setNumber(number);
			c.setName(t);
		} catch (NumberFormatException e) {
			c.setNumber(null);
			c.setName(t);
		}
		if (args.length >= 2) {
			Object[] o = (Object[]) args[1];
			if (o != null && o.length >= 1) {
				if (o[0] instanceof CustomerLight) {
					CustomerLight customer = (CustomerLight) o[0];
					c.setCustomer(customer);
					// The customer set just above is always replaced:
					// showOtherCustomersHandlingCosts TRUE clears the filter so every customer
					// matches, any other customer is sent as a CustomerReference holding only its
					// id, and null clears it.
					if (customer != null && Boolean.TRUE.equals(customer.getShowOtherCustomersHandlingCosts())) {
						c.setCustomer(null);
					} else if (customer != null) {
						c.setCustomer(new CustomerReference(customer.getId()));
					} else {
						c.setCustomer(null);
					}
				} else if (o[0] instanceof Node<?>) {
					Node<?> no = (Node<?>) o[0];
					// A Node whose value is not a CustomerLight leaves customer null, so the
					// branch below clears the customer filter.
					CustomerLight customer = null;
					if (no.getValue() instanceof CustomerLight) {
						c.setCustomer((CustomerLight) no.getValue());
						customer = (CustomerLight) no.getValue();
					}
					if (customer != null && Boolean.TRUE.equals(customer.getShowOtherCustomersHandlingCosts())) {
						c.setCustomer(null);
					} else if (customer != null) {
						c.setCustomer(new CustomerReference(customer.getId()));
					} else {
						c.setCustomer(null);
					}
				}
				// The type comes from o[2], so the array needs at least three elements; o[1] is
				// not read here.
				if (o.length > 2) {
					if (o[2] instanceof HandlingCostTypeE) {
						c.setType((HandlingCostTypeE) o[2]);
					}
				}
			}
		}
		c.setNumResults(searchAlgorithm.getNumberOfShownResults());
		return c;
	}

}

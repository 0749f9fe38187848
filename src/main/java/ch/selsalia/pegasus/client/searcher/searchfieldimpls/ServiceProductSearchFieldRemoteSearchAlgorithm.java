/*
 * Builds a ServiceProductSearchConfiguration from a search field's text and an optional customer
 * in args[1], for the ServiceProductSearchAlgorithm from SearchAlgorithmRegistry. Integer text
 * searches by number, other text by name, capped by the algorithm's shown-result count.
 */
package ch.selsalia.pegasus.client.searcher.searchfieldimpls;

import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.ServiceProductSearchAlgorithm;
import ch.selsalia.pegasus.client.searcher.SearchFieldSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.search.ServiceProductSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.serviceproduct.ServiceProductComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class ServiceProductSearchFieldRemoteSearchAlgorithm extends SearchFieldSearchAlgorithm<ServiceProductSearchAlgorithm, ServiceProductComplete> {

	public ServiceProductSearchFieldRemoteSearchAlgorithm() {
		super(SearchAlgorithmRegistry.getSearchAlgorithm(ServiceProductSearchAlgorithm.class));
	}

	@Override
	public ASearchConfiguration<ServiceProductComplete, ? extends Enum<?>> getInternalSearchParameters(
			Object... args) {
		String text = (String) args[0];
		ServiceProductSearchConfiguration c = new ServiceProductSearchConfiguration();
		// The customer filter is set only when args[1] is an Object[] with a non-null first slot;
		// that slot must be a CustomerLight or the cast throws.
		if (args.length >= 2 && (args[1] instanceof Object[]) && (((Object[]) args[1]).length >= 1) && (((Object[]) args[1])[0] != null)) {
			CustomerLight customer = (CustomerLight) ((Object[]) args[1])[0];
			c.setCustomer(customer);
		}
		try {
			// Parsing decides the mode: "12" clears name and sets number 12, while "Tray A" or a
			// value beyond int range becomes the name.
			int number = Integer.valueOf(text);
			c.setName(null);
			c.setNumber(number);
		} catch (NumberFormatException e) {
			c.setName(text);
			c.setNumber(null);
		}
		c.setNumResults(this.searchAlgorithm.getNumberOfShownResults());
		return c;
	}
}

/*
 * Builds an InvoiceSearchConfiguration for the registry's InvoiceSearchAlgorithm from the typed
 * text only.
 */
package ch.selsalia.pegasus.client.searcher.searchfieldimpls;

import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.InvoiceSearchAlgorithm;
import ch.selsalia.pegasus.client.searcher.SearchFieldSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceLight;
import ch.selsalia.pegasus.server.core.dtos.search.InvoiceSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class InvoiceSearchFieldRemoteSearchAlgorithm
	extends SearchFieldSearchAlgorithm<InvoiceSearchAlgorithm, InvoiceLight> {

	public InvoiceSearchFieldRemoteSearchAlgorithm() {
		super(SearchAlgorithmRegistry.getSearchAlgorithm(InvoiceSearchAlgorithm.class));
	}

	@Override
	public ASearchConfiguration<InvoiceLight, ? extends Enum<?>> getInternalSearchParameters(
		Object... args) {
		String t = (String) args[0];
		InvoiceSearchConfiguration c = new InvoiceSearchConfiguration();
		// Numeric text such as "1001" sets number 1001 and leaves the description unset; any other
		// text sets the description, and number keeps whatever a new configuration holds.
		try {
			int i = Integer.valueOf(t);
			c.setNumber(i);
		} catch (NumberFormatException e) {
			c.setDescription(t);
		}
		c.setNumResults(searchAlgorithm.getNumberOfShownResults());
		return c;
	}

}

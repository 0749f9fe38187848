/*
 * Ties InvoiceLight results to the search flow by returning a new InvoiceSearchConfiguration for
 * each request, with no fields kept between calls.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceLight;
import ch.selsalia.pegasus.server.core.dtos.search.InvoiceSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class InvoiceSearchAlgorithm extends SearchAlgorithm<InvoiceLight> {

	@Override
	public ASearchConfiguration<InvoiceLight, ? extends Enum<?>> getSearchConfiguration() {
		return new InvoiceSearchConfiguration();
	}

}

/*
 * Gives the customer search a configuration for CustomerLight rows; the search flow itself comes
 * from SearchAlgorithm.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.search.CustomerSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class CustomerSearchAlgorithm extends SearchAlgorithm<CustomerLight> {

	@Override
	public ASearchConfiguration<CustomerLight, ? extends Enum<?>> getSearchConfiguration() {
		// Built new on each call, so callers may adjust it freely. The raw cast skips generic type
		// checking.
		return (ASearchConfiguration) new CustomerSearchConfiguration();
	}

}

/*
 * Plugs supplier summaries into the inherited search flow of SearchAlgorithm by naming the
 * configuration that describes a supplier search.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.search.SupplierSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class SupplierSearchAlgorithm extends SearchAlgorithm<SupplierLight> {

	@Override
	public ASearchConfiguration<SupplierLight, ? extends Enum<?>> getSearchConfiguration() {
		// Each call returns a new configuration, so filters set by one caller are not seen by the
		// next.
		return new SupplierSearchConfiguration();
	}
}

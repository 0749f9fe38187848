/*
 * Links InventoryLight results to the shared search flow by returning a new
 * InventorySearchConfiguration whenever getSearchConfiguration is called, keeping no state of its
 * own.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryLight;
import ch.selsalia.pegasus.server.core.dtos.search.InventorySearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class InventoryManagerSearchAlgorithm extends SearchAlgorithm<InventoryLight> {

	@Override
	public ASearchConfiguration<InventoryLight, ? extends Enum<?>> getSearchConfiguration() {
		return new InventorySearchConfiguration();
	}

}

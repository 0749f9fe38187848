/*
 * Provides the configuration for InventoryTransitionLight searches, creating a new
 * InventoryTransitionSearchConfiguration on each call so every caller edits its own copy of the
 * filters.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryTransitionLight;
import ch.selsalia.pegasus.server.core.dtos.search.InventoryTransitionSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class InventoryTransitionSearchAlgorithm extends SearchAlgorithm<InventoryTransitionLight> {

	@Override
	public ASearchConfiguration<InventoryTransitionLight, ? extends Enum<?>> getSearchConfiguration() {
		return new InventoryTransitionSearchConfiguration();
	}

}

/*
 * Builds an InventorySearchConfiguration for the registry's InventoryManagerSearchAlgorithm from
 * the typed text alone.
 */
package ch.selsalia.pegasus.client.searcher.searchfieldimpls;

import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.InventoryManagerSearchAlgorithm;
import ch.selsalia.pegasus.client.searcher.SearchFieldSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryLight;
import ch.selsalia.pegasus.server.core.dtos.search.InventorySearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class InventorySearchFieldRemoteSearchAlgorithm
	extends
	SearchFieldSearchAlgorithm<InventoryManagerSearchAlgorithm, InventoryLight> {
	
	public InventorySearchFieldRemoteSearchAlgorithm() {
		super(SearchAlgorithmRegistry.getSearchAlgorithm(InventoryManagerSearchAlgorithm.class));
	}
	
	@Override
	public ASearchConfiguration<InventoryLight, ? extends Enum<?>> getInternalSearchParameters(
		Object... args) {
		// Only args[0], which must be a String, is read; any context arguments are ignored.
		String t = (String) args[0];
		InventorySearchConfiguration c = new InventorySearchConfiguration();
		
		
		// The text is sent as a number or as a name, never both: "17" sets number 17 with name
		// null, while "Store A" or a value beyond int range sets the name with number null.
		try {
			int i = Integer.valueOf(t);
			c.setNumber(i);
			c.setName(null);
		} catch (NumberFormatException e) {
			c.setName(t);
			c.setNumber(null);
		}
		c.setNumResults(searchAlgorithm.getNumberOfShownResults());
		return c;
	}
}

/*
 * Builds an InventoryTransitionSearchConfiguration for the registry's
 * InventoryTransitionSearchAlgorithm from the typed text, ignoring any further arguments.
 */
package ch.selsalia.pegasus.client.searcher.searchfieldimpls;

import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.InventoryTransitionSearchAlgorithm;
import ch.selsalia.pegasus.client.searcher.SearchFieldSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryTransitionLight;
import ch.selsalia.pegasus.server.core.dtos.search.InventoryTransitionSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class InventoryTransitionSearchFieldRemoteSearchAlgorithm
	extends
	SearchFieldSearchAlgorithm<InventoryTransitionSearchAlgorithm, InventoryTransitionLight> {
	public InventoryTransitionSearchFieldRemoteSearchAlgorithm() {
		super(
			SearchAlgorithmRegistry.getSearchAlgorithm(InventoryTransitionSearchAlgorithm.class));
	}
	
	@Override
	public ASearchConfiguration<InventoryTransitionLight, ? extends Enum<?>> getInternalSearchParameters(
		Object... args) {
		String t = (String) args[0];
		InventoryTransitionSearchConfiguration c = new InventoryTransitionSearchConfiguration();
		// Exactly one of number and name is set: "8" gives number 8 and no name, and "X8" gives
		// name "X8" and no number, so numeric text is never matched by name.
		try {
			int i = Integer.valueOf(t);
			c.setNumber(i);
			c.setName(null);
		} catch (NumberFormatException e) {
			c.setNumber(null);
			c.setName(t);
		}
		// The cap is the shown-results count of the algorithm fetched in the constructor.
		c.setNumResults(searchAlgorithm.getNumberOfShownResults());
		return c;
	}
}

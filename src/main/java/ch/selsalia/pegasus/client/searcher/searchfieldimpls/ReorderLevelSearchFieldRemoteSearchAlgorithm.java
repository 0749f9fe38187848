/*
 * Maps a reorder level search field's text onto a ReorderLevelSearchConfiguration for the
 * ReorderLevelSearchAlgorithm fetched from SearchAlgorithmRegistry in the constructor. The text is
 * always used as the name, never parsed as a number, and any further args are ignored.
 */
package ch.selsalia.pegasus.client.searcher.searchfieldimpls;

import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.ReorderLevelSearchAlgorithm;
import ch.selsalia.pegasus.client.searcher.SearchFieldSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.ordering.reorderlevel.ReorderLevelLight;
import ch.selsalia.pegasus.server.core.dtos.search.ReorderLevelSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class ReorderLevelSearchFieldRemoteSearchAlgorithm
		extends
		SearchFieldSearchAlgorithm<ReorderLevelSearchAlgorithm, ReorderLevelLight> {

	public ReorderLevelSearchFieldRemoteSearchAlgorithm() {
		super(
				SearchAlgorithmRegistry
						.getSearchAlgorithm(ReorderLevelSearchAlgorithm.class));
	}

	@Override
	public ASearchConfiguration<ReorderLevelLight, ? extends Enum<?>> getInternalSearchParameters(
			Object... args) {
		String text = (String) args[0];
		ReorderLevelSearchConfiguration c = new ReorderLevelSearchConfiguration();
		c.setName(text);
		// The result cap comes from the registered algorithm's shown-result count, so both stay in
		// step.
		c.setNumResults(this.searchAlgorithm.getNumberOfShownResults());
		return c;
	}

}

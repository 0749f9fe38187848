/*
 * Builds a StorePositionSearchConfiguration from search text for the StorePositionSearchAlgorithm
 * held by SearchAlgorithmRegistry, with the cap taken from that algorithm's shown-result count.
 */
package ch.selsalia.pegasus.client.searcher.searchfieldimpls;

import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.StorePositionSearchAlgorithm;
import ch.selsalia.pegasus.client.searcher.SearchFieldSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.search.StorePositionSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class Store_StorePositionSearchFieldRemoteSearcher extends SearchFieldSearchAlgorithm<StorePositionSearchAlgorithm, StorePositionLight> {

	public Store_StorePositionSearchFieldRemoteSearcher() {
		super(SearchAlgorithmRegistry.getSearchAlgorithm(StorePositionSearchAlgorithm.class));
	}

	/**
	 * returns a configuration for the StorePositionSearcher that searches by position name
	 */
	@Override
	public ASearchConfiguration<StorePositionLight, ? extends Enum<?>> getInternalSearchParameters(
			Object... args) {
		String text = (String) args[0];
		StorePositionSearchConfiguration c = new StorePositionSearchConfiguration();
		// No store or deleted filter is set, so positions of every store match by name and the
		// deleted flag keeps the configuration's default; further args are ignored.
		c.setPositionName(text);
		c.setNumResults(searchAlgorithm.getNumberOfShownResults());
		return c;
	}

}

/*
 * Turns search field text into a truck search configuration that matches on matriculation and caps
 * the number of results. The wrapped TruckSearchAlgorithm is looked up in SearchAlgorithmRegistry.
 */
package ch.selsalia.pegasus.client.searcher.searchfieldimpls;

import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.TruckSearchAlgorithm;
import ch.selsalia.pegasus.client.searcher.SearchFieldSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.search.TruckSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.tracking.TruckComplete;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class TruckSearchFieldRemoteSearchAlgorithm extends
		SearchFieldSearchAlgorithm<TruckSearchAlgorithm, TruckComplete> {

	public TruckSearchFieldRemoteSearchAlgorithm() {
		super(SearchAlgorithmRegistry.getSearchAlgorithm(TruckSearchAlgorithm.class));
	}

	@Override
	public ASearchConfiguration<TruckComplete, ? extends Enum<?>> getInternalSearchParameters(Object... objects) {
		String text = (String) objects[0];
		TruckSearchConfiguration availableSearching = new TruckSearchConfiguration();
		// The whole text is used as the matriculation with no number parsing, so "123" is matched
		// as text rather than as a number.
		availableSearching.setMatriculation(text);
		availableSearching.setNumResults(searchAlgorithm.getNumberOfShownResults());

		return availableSearching;
	}


}

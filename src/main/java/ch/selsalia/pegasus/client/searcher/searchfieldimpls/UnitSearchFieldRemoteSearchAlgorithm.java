/*
 * Turns search field text into a unit search configuration that filters by unit name and caps the
 * number of results. The wrapped UnitSearchAlgorithm is looked up in SearchAlgorithmRegistry.
 */
package ch.selsalia.pegasus.client.searcher.searchfieldimpls;

import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.UnitSearchAlgorithm;
import ch.selsalia.pegasus.client.searcher.SearchFieldSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.search.UnitSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class UnitSearchFieldRemoteSearchAlgorithm extends SearchFieldSearchAlgorithm<UnitSearchAlgorithm, UnitComplete> {

	public UnitSearchFieldRemoteSearchAlgorithm() {
		super(SearchAlgorithmRegistry.getSearchAlgorithm(UnitSearchAlgorithm.class));
	}

	@Override
	public ASearchConfiguration<UnitComplete, ? extends Enum<?>> getInternalSearchParameters(Object... objects) {
		String text = (String) objects[0];
		UnitSearchConfiguration availableSearching = new UnitSearchConfiguration();
		// The text is passed unchanged as the unit name, including null or empty text; numeric
		// input gets no special handling.
		availableSearching.setUnitname(text);
		availableSearching.setNumResults(searchAlgorithm.getNumberOfShownResults());

		return availableSearching;
	}

}

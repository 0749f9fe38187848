/*
 * Turns the text typed into a search field into a stowing list search configuration that filters
 * by name and caps the result count. The wrapped StowingListSearchAlgorithm is created new for
 * each instance rather than taken from SearchAlgorithmRegistry.
 */
package ch.selsalia.pegasus.client.searcher.searchfieldimpls;

import ch.selsalia.pegasus.client.search.impls.remote.StowingListSearchAlgorithm;
import ch.selsalia.pegasus.client.searcher.SearchFieldSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListLight;
import ch.selsalia.pegasus.server.core.dtos.search.StowingListSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class StowingListSearchFieldRemoteSeachAlgorithm extends SearchFieldSearchAlgorithm<StowingListSearchAlgorithm, StowingListLight> {

	public StowingListSearchFieldRemoteSeachAlgorithm() {
		super(new StowingListSearchAlgorithm());
	}

	@Override
	public ASearchConfiguration<StowingListLight, ? extends Enum<?>> getInternalSearchParameters(Object... objects) {
		// The first argument must be a String: an empty argument array throws
		// ArrayIndexOutOfBoundsException and any other type fails the cast, while null passes
		// through as the name.
		String text = (String) objects[0];
		StowingListSearchConfiguration availableSearching = new StowingListSearchConfiguration();
		availableSearching.setName(text);
		// The limit comes from the wrapped algorithm, so the request asks for no more rows than
		// that algorithm reports as shown.
		availableSearching.setNumResults(searchAlgorithm.getNumberOfShownResults());

		return availableSearching;
	}

}

/*
 * Turns search field text into a user search configuration that filters by name, caps the number
 * of results and sets the role flag to true. The wrapped UserSearchAlgorithm is looked up in
 * SearchAlgorithmRegistry.
 */
package ch.selsalia.pegasus.client.searcher.searchfieldimpls;

import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.UserSearchAlgorithm;
import ch.selsalia.pegasus.client.searcher.SearchFieldSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.search.PegasusUserSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class UserRoleSearchFieldRemoteSearchAlgorithm extends SearchFieldSearchAlgorithm<UserSearchAlgorithm, UserLight> {

	public UserRoleSearchFieldRemoteSearchAlgorithm() {
		super(SearchAlgorithmRegistry.getSearchAlgorithm(UserSearchAlgorithm.class));
	}

	@Override
	public ASearchConfiguration<UserLight, ? extends Enum<?>> getInternalSearchParameters(Object... objects) {
		String text = (String) objects[0];
		PegasusUserSearchConfiguration availableSearching = new PegasusUserSearchConfiguration();
		availableSearching.setName(text);
		availableSearching.setNumResults(searchAlgorithm.getNumberOfShownResults());
		// The true role flag is the only difference from UserSearchFieldRemoteSearchAlgorithm,
		// which builds the same name and limit but sends false.
		availableSearching.setRole(true);

		return availableSearching;
	}

}

/*
 * Builds a CrewSearchConfiguration for the remote crew member search. The typed text in args[0] is
 * used as the name, and args[1], when it is a Boolean, chooses deleted or active crew members. Any
 * other case defaults to active ones.
 */
package ch.selsalia.pegasus.client.searcher.searchfieldimpls;

import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.CrewSearchAlgorithm;
import ch.selsalia.pegasus.client.searcher.SearchFieldSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.search.CrewSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.sob.CrewMemberLight;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class CrewSearchFieldRemoteSearchAlgorithm extends SearchFieldSearchAlgorithm<CrewSearchAlgorithm, CrewMemberLight> {

    public CrewSearchFieldRemoteSearchAlgorithm() {
        super(SearchAlgorithmRegistry.getSearchAlgorithm(CrewSearchAlgorithm.class));
    }

    @Override
    public ASearchConfiguration<CrewMemberLight, ? extends Enum<?>> getInternalSearchParameters(Object... args) {
        String searchString = (String) args[0];
        CrewSearchConfiguration config = new CrewSearchConfiguration();
        config.setName(searchString);
        // Deleted state is always set explicitly: a Boolean in args[1] is copied, while a missing
        // args[1] or one of another type yields false.
        if (args.length > 1) {
            if (args[1] instanceof Boolean) {
                Boolean b = (Boolean) args[1];
                config.setIsDeleted(b);
            } else {
                config.setIsDeleted(false);
            }
        } else {
            config.setIsDeleted(false);
        }
        config.setNumResults(searchAlgorithm.getNumberOfShownResults());
        return config;
    }

    /**
     * Answers true, matching the fact that getInternalSearchParameters sets the deleted flag
     * itself from args[1].
     */
    @Override
    public Boolean hasIndependentDeletedState() {
        return true;
    }

}

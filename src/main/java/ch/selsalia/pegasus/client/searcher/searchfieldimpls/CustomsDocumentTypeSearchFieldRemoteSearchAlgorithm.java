/*
 * Builds a CustomsDocumentTypeSearchConfiguration for the remote customs document type search. The
 * typed text in args[0] is the name filter, and the result count follows the registry algorithm's
 * display limit.
 */
package ch.selsalia.pegasus.client.searcher.searchfieldimpls;

import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.CustomsDocumentTypeSearchAlgorithm;
import ch.selsalia.pegasus.client.searcher.SearchFieldSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CustomsDocumentTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.search.CustomsDocumentTypeSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class CustomsDocumentTypeSearchFieldRemoteSearchAlgorithm extends SearchFieldSearchAlgorithm<
    CustomsDocumentTypeSearchAlgorithm, CustomsDocumentTypeComplete> {

    public CustomsDocumentTypeSearchFieldRemoteSearchAlgorithm() {
        super(SearchAlgorithmRegistry.getSearchAlgorithm(CustomsDocumentTypeSearchAlgorithm.class));
    }

    @Override
    public ASearchConfiguration<CustomsDocumentTypeComplete, ? extends Enum<?>> getInternalSearchParameters(Object... args) {
        String name = (String) args[0];
        CustomsDocumentTypeSearchConfiguration config = new CustomsDocumentTypeSearchConfiguration();
        // The text is passed on unchanged and never parsed as a number; further args are ignored.
        config.setName(name);
        config.setNumResults(searchAlgorithm.getNumberOfShownResults());
        return config;
    }

}

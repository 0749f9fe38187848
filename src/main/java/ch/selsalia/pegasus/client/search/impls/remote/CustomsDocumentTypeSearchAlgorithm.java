/*
 * Gives the customs document type search its configuration; searching is inherited from
 * SearchAlgorithm.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CustomsDocumentTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.search.CustomsDocumentTypeSearchConfiguration;

public class CustomsDocumentTypeSearchAlgorithm extends SearchAlgorithm<CustomsDocumentTypeComplete> {

	@Override
	public CustomsDocumentTypeSearchConfiguration getSearchConfiguration() {
		// No cast is needed here: the narrower return type is allowed because it is a subtype of
		// the overridden return type.
		return new CustomsDocumentTypeSearchConfiguration();
	}

}

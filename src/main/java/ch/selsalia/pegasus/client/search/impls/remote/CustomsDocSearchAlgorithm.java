/*
 * Gives the customs document search a configuration for CustomsDocumentComplete rows and relies on
 * SearchAlgorithm for the search itself.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.ordering.CustomsDocumentComplete;
import ch.selsalia.pegasus.server.core.dtos.search.CustomsDocumentSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class CustomsDocSearchAlgorithm extends SearchAlgorithm<CustomsDocumentComplete> {

	@Override
	public ASearchConfiguration<CustomsDocumentComplete, ? extends Enum<?>> getSearchConfiguration() {
		// Built new on each call, so callers may adjust it freely. The raw cast skips generic type
		// checking.
		return (ASearchConfiguration) new CustomsDocumentSearchConfiguration();
	}

}

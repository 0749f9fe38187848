/*
 * Gives the document scan search a configuration for DocumentScanLight rows and leaves the
 * querying to the inherited SearchAlgorithm behaviour.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.document.DocumentScanLight;
import ch.selsalia.pegasus.server.core.dtos.search.DocumentScanSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class DocumentScanSearchAlgorithm extends SearchAlgorithm<DocumentScanLight> {

	@Override
	public ASearchConfiguration<DocumentScanLight, ? extends Enum<?>> getSearchConfiguration() {
		// Built new on each call, so callers may adjust it freely. The raw cast skips generic type
		// checking.
		return (ASearchConfiguration) new DocumentScanSearchConfiguration();
	}

}

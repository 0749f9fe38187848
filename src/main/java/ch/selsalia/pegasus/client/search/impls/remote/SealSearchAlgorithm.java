/*
 * Makes SealComplete records searchable by returning their configuration type. The base
 * SearchAlgorithm's search is used as is.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.search.SealSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.tracking.SealComplete;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class SealSearchAlgorithm extends SearchAlgorithm<SealComplete> {

	@Override
	public ASearchConfiguration<SealComplete, ? extends Enum<?>> getSearchConfiguration() {
		// Returning a new instance each time keeps one search's filters out of the next.
		return new SealSearchConfiguration();
	}

}

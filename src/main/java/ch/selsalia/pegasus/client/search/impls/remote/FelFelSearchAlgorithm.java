/*
 * Gives the search for FelFelReusableBoxComplete rows its configuration, and leaves running the
 * search to the inherited SearchAlgorithm code.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.felfel.FelFelReusableBoxComplete;
import ch.selsalia.pegasus.server.core.dtos.search.FelFelSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

/**
 * 
 * Search algorithm for FelFel reusable boxes.
 *
 */
public class FelFelSearchAlgorithm extends SearchAlgorithm<FelFelReusableBoxComplete> {

	@Override
	public ASearchConfiguration<FelFelReusableBoxComplete, ? extends Enum<?>> getSearchConfiguration() {
		// Built new on each call, so callers may adjust it without side effects. The raw cast
		// skips generic type checking.
		return (ASearchConfiguration) new FelFelSearchConfiguration();
	}

}

/*
 * Hooks SpendCubeDataComplete results into the search framework by returning their configuration.
 * The search logic is the base SearchAlgorithm's.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.spendcube.SpendCubeDataComplete;
import ch.selsalia.pegasus.server.core.dtos.search.SpendCubeSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class SpendCubeSearchAlgorithm extends SearchAlgorithm<SpendCubeDataComplete> {

	@Override
	public ASearchConfiguration<SpendCubeDataComplete, ? extends Enum<?>> getSearchConfiguration() {
		// Each call yields a separate configuration object, so searches stay independent.
		return new SpendCubeSearchConfiguration();
	}

}

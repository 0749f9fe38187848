/*
 * Gives the three-way match search a configuration for GuddThreeWayMatchLight rows and relies on
 * SearchAlgorithm for the search itself.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.guddthreewaymatch.GuddThreeWayMatchLight;
import ch.selsalia.pegasus.server.core.dtos.search.GuddThreeWayMatchSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class GuddThreeWayMatchSearchAlgorithm extends SearchAlgorithm<GuddThreeWayMatchLight> {

	@Override
	public ASearchConfiguration<GuddThreeWayMatchLight, ? extends Enum<?>> getSearchConfiguration() {
		// Built new on each call, so callers may adjust it freely. The raw cast skips generic type
		// checking.
		return (ASearchConfiguration) new GuddThreeWayMatchSearchConfiguration();
	}

}

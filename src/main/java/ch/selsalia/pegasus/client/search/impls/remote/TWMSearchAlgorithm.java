/*
 * Plugs ThreeWayMatchLight results into the inherited search flow of SearchAlgorithm by naming the
 * configuration that describes a three-way-match search.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.search.ThreeWayMatchSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.ThreeWayMatchLight;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class TWMSearchAlgorithm extends SearchAlgorithm<ThreeWayMatchLight> {

	@Override
	public ASearchConfiguration<ThreeWayMatchLight, ? extends Enum<?>> getSearchConfiguration() {
		// Each call returns a new configuration, so filters set on one instance do not leak into
		// the next search.
		return new ThreeWayMatchSearchConfiguration();
	}

}

/*
 * Lets SafetyStockLight records be searched by providing their search configuration. The base
 * SearchAlgorithm carries out the search unchanged.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.ordering.safetystock.SafetyStockLight;
import ch.selsalia.pegasus.server.core.dtos.search.SafetyStockSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class SafetyStockSearchAlgorithm extends SearchAlgorithm<SafetyStockLight> {

	@Override
	public ASearchConfiguration<SafetyStockLight, ? extends Enum<?>> getSearchConfiguration() {
		// A new configuration on every call keeps separate searches independent.
		return new SafetyStockSearchConfiguration();
	}

}

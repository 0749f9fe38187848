/*
 * Binds the shared search flow to HandlingCostComplete results by handing out a new
 * HandlingCostSearchConfiguration on every getSearchConfiguration call, so callers never share one
 * configuration object through this class.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostComplete;
import ch.selsalia.pegasus.server.core.dtos.search.HandlingCostSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class HandlingCostSearchAlgorithm extends SearchAlgorithm<HandlingCostComplete> {

	@Override
	public ASearchConfiguration<HandlingCostComplete, ? extends Enum<?>> getSearchConfiguration() {
		return new HandlingCostSearchConfiguration();
	}

}

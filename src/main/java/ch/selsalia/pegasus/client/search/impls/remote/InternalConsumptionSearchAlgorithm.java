/*
 * Supplies InternalConsumptionLight searches with a fresh InternalConsumptionSearchConfiguration
 * per call; nothing is cached, so changes made to one returned configuration never reach a later
 * call.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.cantine.InternalConsumptionLight;
import ch.selsalia.pegasus.server.core.dtos.search.InternalConsumptionSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class InternalConsumptionSearchAlgorithm extends SearchAlgorithm<InternalConsumptionLight> {

	@Override
	public ASearchConfiguration<InternalConsumptionLight, ? extends Enum<?>> getSearchConfiguration() {
		return new InternalConsumptionSearchConfiguration();
	}

}

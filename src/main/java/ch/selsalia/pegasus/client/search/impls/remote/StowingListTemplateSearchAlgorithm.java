/*
 * Provides the StowingListTemplateSearchConfiguration so the inherited search returns
 * StowingListTemplateLight records. The searching itself is the base class's.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateLight;
import ch.selsalia.pegasus.server.core.dtos.search.StowingListTemplateSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class StowingListTemplateSearchAlgorithm extends SearchAlgorithm<StowingListTemplateLight> {

	@Override
	public ASearchConfiguration<StowingListTemplateLight, ? extends Enum<?>> getSearchConfiguration() {
		// A new instance on every call, so different searches never share filter settings.
		return new StowingListTemplateSearchConfiguration();
	}

}

/*
 * Plugs weekly plan summaries into the inherited search flow of SearchAlgorithm by naming the
 * configuration that describes a weekly plan search.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.production_new.WeeklyPlanLight;
import ch.selsalia.pegasus.server.core.dtos.search.WeeklyPlanSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class WeeklyPlanSearchAlgorithm extends SearchAlgorithm<WeeklyPlanLight> {

	@Override
	public ASearchConfiguration<WeeklyPlanLight, ? extends Enum<?>> getSearchConfiguration() {
		// Each call returns a new configuration, so filters set by one caller are not seen by the
		// next.
		return new WeeklyPlanSearchConfiguration();
	}		
}

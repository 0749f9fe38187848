/*
 * Gives the dashboard plugin search a configuration for DashboardPluginLight rows and inherits the
 * search logic from SearchAlgorithm.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.dashboard.DashboardPluginLight;
import ch.selsalia.pegasus.server.core.dtos.search.DashboardPluginSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class DashboardPluginSearchAlgorithm extends SearchAlgorithm<DashboardPluginLight> {

	@Override
	public ASearchConfiguration<DashboardPluginLight, ? extends Enum<?>> getSearchConfiguration() {
		// Built new on each call, so callers may adjust it freely. The raw cast skips generic type
		// checking.
		return (ASearchConfiguration) new DashboardPluginSearchConfiguration();
	}

}

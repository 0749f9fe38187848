/*
 * Gives the dashboard search a configuration for DashboardLight rows; the search flow itself comes
 * from SearchAlgorithm.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.dashboard.DashboardLight;
import ch.selsalia.pegasus.server.core.dtos.search.DashboardSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class DashboardSearchAlgorithm extends SearchAlgorithm<DashboardLight> {

	@Override
	public ASearchConfiguration<DashboardLight, ? extends Enum<?>> getSearchConfiguration() {
		// Built new on each call, so callers may adjust it freely. The raw cast skips generic type
		// checking.
		return (ASearchConfiguration) new DashboardSearchConfiguration();
	}

}

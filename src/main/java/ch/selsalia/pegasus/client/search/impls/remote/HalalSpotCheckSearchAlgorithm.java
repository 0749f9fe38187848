/*
 * Gives the halal spot check search a configuration for HalalSpotCheckReviewLight rows, with the
 * column enum fixed to HALAL_SPOT_CHECK_COLUMN. Searching is inherited from SearchAlgorithm.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.search.HalalSpotCheckSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.halal.HalalSpotCheckReviewLight;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class HalalSpotCheckSearchAlgorithm extends SearchAlgorithm<HalalSpotCheckReviewLight> {

	@Override
	public ASearchConfiguration<HalalSpotCheckReviewLight, HalalSpotCheckSearchConfiguration.HALAL_SPOT_CHECK_COLUMN> getSearchConfiguration() {
		// Built new on each call with the no-argument constructor. The raw cast means the compiler
		// does not check the declared column enum against the configuration.
		return (ASearchConfiguration) new HalalSpotCheckSearchConfiguration();
	}

}

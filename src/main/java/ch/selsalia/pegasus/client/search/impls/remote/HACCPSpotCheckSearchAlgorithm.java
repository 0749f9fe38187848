/*
 * Gives the HACCP spot check search a configuration for HACCPSpotCheckReviewLight rows, with the
 * column enum fixed to HACCP_SPOT_CHECK_COLUMN. Searching is inherited from SearchAlgorithm.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.search.HACCPSpotCheckSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.haccp.HACCPSpotCheckReviewLight;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class HACCPSpotCheckSearchAlgorithm extends SearchAlgorithm<HACCPSpotCheckReviewLight> {

	@Override
	public ASearchConfiguration<HACCPSpotCheckReviewLight, HACCPSpotCheckSearchConfiguration.HACCP_SPOT_CHECK_COLUMN> getSearchConfiguration() {
		// Unlike its halal sibling, this configuration is built with the constructor argument
		// true; HACCPSpotCheckSearchConfiguration decides what that flag selects.
		return (ASearchConfiguration) new HACCPSpotCheckSearchConfiguration(true);
	}

}

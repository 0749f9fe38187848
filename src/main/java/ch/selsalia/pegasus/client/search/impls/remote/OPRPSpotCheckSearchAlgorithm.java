/*
 * Binds the generic search to spot check reviews by returning a new
 * HACCPSpotCheckSearchConfiguration, typed with its spot check column enum.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.ordering.haccp.HACCPSpotCheckReviewLight;
import ch.selsalia.pegasus.server.core.dtos.search.HACCPSpotCheckSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class OPRPSpotCheckSearchAlgorithm		extends SearchAlgorithm<HACCPSpotCheckReviewLight> {

	@Override
	public ASearchConfiguration<HACCPSpotCheckReviewLight, HACCPSpotCheckSearchConfiguration.HACCP_SPOT_CHECK_COLUMN> getSearchConfiguration() {
		// The constructor flag is always false here, and the raw cast fits the declared generic
		// return type.
		return (ASearchConfiguration) new HACCPSpotCheckSearchConfiguration(false);
	}

}

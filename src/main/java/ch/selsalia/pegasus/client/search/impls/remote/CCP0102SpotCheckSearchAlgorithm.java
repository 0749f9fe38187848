/*
 * Returns a new CCP0102 spot check configuration for the inherited search. The return type names
 * the concrete column enum instead of a wildcard, and the raw cast still bridges the generic
 * types.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.search.CCP0102SpotCheckSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.ccp0102.CCP0102SpotCheckReviewLight;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class CCP0102SpotCheckSearchAlgorithm extends SearchAlgorithm<CCP0102SpotCheckReviewLight> {

	@Override
	public ASearchConfiguration<CCP0102SpotCheckReviewLight, CCP0102SpotCheckSearchConfiguration.CCP_SPOT_CHECK_COLUMN> getSearchConfiguration() {
		return (ASearchConfiguration) new CCP0102SpotCheckSearchConfiguration();
	}

}

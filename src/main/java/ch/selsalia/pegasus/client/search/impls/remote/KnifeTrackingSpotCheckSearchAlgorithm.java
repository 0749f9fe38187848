/*
 * Provides searches over KnifeSpotCheckReviewLight by creating a
 * KnifeSpotCheckReviewSearchConfiguration per call, with the return type narrowed to
 * KNIFE_SPOT_CHECK_REVIEW_COLUMN instead of a wildcard enum.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.search.KnifeSpotCheckReviewSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.knife.KnifeSpotCheckReviewLight;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class KnifeTrackingSpotCheckSearchAlgorithm extends SearchAlgorithm<KnifeSpotCheckReviewLight> {

	@Override
	public ASearchConfiguration<KnifeSpotCheckReviewLight, KnifeSpotCheckReviewSearchConfiguration.KNIFE_SPOT_CHECK_REVIEW_COLUMN> getSearchConfiguration() {
		return new KnifeSpotCheckReviewSearchConfiguration();
	}

}

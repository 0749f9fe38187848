/*
 * Provides OPRP05SpotCheckReviewLight searches with a new OPRP05SpotCheckSearchConfiguration per
 * call, narrowing the return type to OPRP_SPOT_CHECK_COLUMN so callers typed on this class see the
 * concrete column enum.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.search.OPRP05SpotCheckSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.oprp05.OPRP05SpotCheckReviewLight;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class OPRP05SpotCheckSearchAlgorithm extends SearchAlgorithm<OPRP05SpotCheckReviewLight> {

	@Override
	public ASearchConfiguration<OPRP05SpotCheckReviewLight, OPRP05SpotCheckSearchConfiguration.OPRP_SPOT_CHECK_COLUMN> getSearchConfiguration() {
		return new OPRP05SpotCheckSearchConfiguration();
	}

}

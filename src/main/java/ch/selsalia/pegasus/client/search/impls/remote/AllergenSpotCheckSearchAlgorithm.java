/*
 * Returns a new allergen spot check configuration for the inherited search. Unlike most sibling
 * algorithms, the return type names the concrete column enum rather than a wildcard, while the raw
 * cast still bridges the generics.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.search.AllergenSpotCheckSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.allergen.AllergenSpotCheckReviewLight;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class AllergenSpotCheckSearchAlgorithm extends SearchAlgorithm<AllergenSpotCheckReviewLight> {

	@Override
	public ASearchConfiguration<AllergenSpotCheckReviewLight, AllergenSpotCheckSearchConfiguration.ALLERGEN_SPOT_CHECK_COLUMN> getSearchConfiguration() {
		return (ASearchConfiguration) new AllergenSpotCheckSearchConfiguration();
	}

}

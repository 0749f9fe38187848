/*
 * Supplies a fresh article price calculation configuration to the inherited search on each call.
 * The cast to the raw ASearchConfiguration type reconciles it with the generic return signature.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.search.ArticlePriceCalculationSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceCalculationLight;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class ArticlePriceCalculationSearchAlgorithm extends SearchAlgorithm<ArticlePriceCalculationLight> {

	@Override
	public ASearchConfiguration<ArticlePriceCalculationLight, ? extends Enum<?>> getSearchConfiguration() {
		return (ASearchConfiguration) new ArticlePriceCalculationSearchConfiguration();
	}

}

/*
 * Creates the configuration used by the inherited search for article consumption exports. A new
 * instance per call keeps filter state from being shared, and the raw cast satisfies the generic
 * return type.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.ArticleConsumptionExportLight;
import ch.selsalia.pegasus.server.core.dtos.search.ArticleConsumptionExportSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class ArticleConsumptionExportSearchAlgorithm extends SearchAlgorithm<ArticleConsumptionExportLight> {

	@Override
	public ASearchConfiguration<ArticleConsumptionExportLight, ? extends Enum<?>> getSearchConfiguration() {
		return (ASearchConfiguration) new ArticleConsumptionExportSearchConfiguration();
	}

}

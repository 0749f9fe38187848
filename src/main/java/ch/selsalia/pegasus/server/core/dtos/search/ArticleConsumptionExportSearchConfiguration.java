/*
 * Identifies the article consumption export search; it reuses ADataImportSearchConfiguration,
 * typed to ArticleConsumptionExportLight results, and adds only its identifier.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.ArticleConsumptionExportLight;
import ch.selsalia.pegasus.server.core.general.SearchImplType;

public class ArticleConsumptionExportSearchConfiguration extends
		ADataImportSearchConfiguration<ArticleConsumptionExportLight> {

	public SearchImplType getIdentifier() {
		return SearchImplType.ARTICLE_CONSUMPTION;
	}

}

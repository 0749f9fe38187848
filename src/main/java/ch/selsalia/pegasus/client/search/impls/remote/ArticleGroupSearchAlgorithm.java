/*
 * Returns a new article group search configuration for the inherited search logic on each call;
 * the raw cast lets it match the wildcard generic return type.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.ordering.articlegroup.ArticleGroupLight;
import ch.selsalia.pegasus.server.core.dtos.search.ArticleGroupSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class ArticleGroupSearchAlgorithm extends SearchAlgorithm<ArticleGroupLight> {

	@Override
	public ASearchConfiguration<ArticleGroupLight, ? extends Enum<?>> getSearchConfiguration() {
		return (ASearchConfiguration) new ArticleGroupSearchConfiguration();
	}

}

/*
 * Hands the inherited search a fresh article charge configuration on each call, cast through the
 * raw type so the concrete class fits the wildcard return signature.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.search.ArticleChargeSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeLight;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class ArticleChargeSearchAlgorithm extends SearchAlgorithm<ArticleChargeLight> {

	@Override
	public ASearchConfiguration<ArticleChargeLight, ? extends Enum<?>> getSearchConfiguration() {
		return (ASearchConfiguration) new ArticleChargeSearchConfiguration();
	}

}

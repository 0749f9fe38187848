/*
 * Builds article group search configurations by copying the typed text into the name filter and
 * limiting results to the wrapped algorithm's shown-results count.
 */
package ch.selsalia.pegasus.client.searcher.searchfieldimpls;

import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.ArticleGroupSearchAlgorithm;
import ch.selsalia.pegasus.client.searcher.SearchFieldSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.ordering.articlegroup.ArticleGroupLight;
import ch.selsalia.pegasus.server.core.dtos.search.ArticleGroupSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class ArticleGroupSearchFieldRemoteSearchAlgorithm extends SearchFieldSearchAlgorithm<ArticleGroupSearchAlgorithm, ArticleGroupLight> {

    public ArticleGroupSearchFieldRemoteSearchAlgorithm() {
        super(SearchAlgorithmRegistry.getSearchAlgorithm(ArticleGroupSearchAlgorithm.class));
    }

    @Override
    public ASearchConfiguration<ArticleGroupLight, ? extends Enum<?>> getInternalSearchParameters(Object... xargs) {
        // xargs[0] must be the String text; it is used as is, so numeric input is matched as a
        // name too, and null text leaves the name null.
        String text = (String) xargs[0];
        ArticleGroupSearchConfiguration config = new ArticleGroupSearchConfiguration();
        config.setName(text);

        config.setNumResults(searchAlgorithm.getNumberOfShownResults());
        return config;
    }
}

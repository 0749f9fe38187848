/*
 * Builds article charge search configurations whose only filter is a charge number parsed from the
 * typed text, with results capped at the wrapped algorithm's shown-results count.
 */
package ch.selsalia.pegasus.client.searcher.searchfieldimpls;

import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.ArticleChargeSearchAlgorithm;
import ch.selsalia.pegasus.client.searcher.SearchFieldSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.search.ArticleChargeSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeLight;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class ArticleChargeSearchFieldRemoteSearchAlgorithm extends SearchFieldSearchAlgorithm<ArticleChargeSearchAlgorithm, ArticleChargeLight> {

    public ArticleChargeSearchFieldRemoteSearchAlgorithm() {
        super(SearchAlgorithmRegistry.getSearchAlgorithm(ArticleChargeSearchAlgorithm.class));
    }

    @Override
    public ASearchConfiguration<ArticleChargeLight, ? extends Enum<?>> getInternalSearchParameters(Object... xargs) {

        // Assumes xargs[0] is the String text.
        String text = (String) xargs[0];
        ArticleChargeSearchConfiguration config = new ArticleChargeSearchConfiguration();
        try {
            // Parsing does not trim: "12" sets number 12, while " 12" or "abc" leave the number
            // null, so such text adds no filter at all.
            int no = Integer.valueOf(text);
            config.setNumber(no);
        } catch (NumberFormatException e) {
            config.setNumber(null);
        }

        config.setNumResults(searchAlgorithm.getNumberOfShownResults());
        return config;

    }
}

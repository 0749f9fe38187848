/*
 * Builds basic article searches that match the typed text as a supplier article number, optionally
 * narrowed to one supplier passed in a nested argument array, with results capped at the
 * shown-results count.
 */
package ch.selsalia.pegasus.client.searcher.searchfieldimpls;

import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.BasicArticleSearchAlgorithm;
import ch.selsalia.pegasus.client.searcher.SearchFieldSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.search.BasicArticleSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierReference;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class BasicArticleCheckinSearchFieldRemoteAlgorithm extends SearchFieldSearchAlgorithm<BasicArticleSearchAlgorithm, BasicArticleLight> {

    public BasicArticleCheckinSearchFieldRemoteAlgorithm() {
        super(SearchAlgorithmRegistry.getSearchAlgorithm(BasicArticleSearchAlgorithm.class));
    }

    @Override
    public ASearchConfiguration<BasicArticleLight, ? extends Enum<?>> getInternalSearchParameters(Object... xargs) {
        String text = (String) xargs[0];
        BasicArticleSearchConfiguration config = new BasicArticleSearchConfiguration();
        // Optional filters arrive as an Object[] in xargs[1]; only element 0 is read, so the
        // nested array must not be empty, and a value other than a SupplierReference is ignored.
        if (xargs.length > 1 && xargs[1] instanceof Object[]) {
            Object[] inner = (Object[]) xargs[1];
            if (inner[0] != null && inner[0] instanceof SupplierReference) {
                config.setSupplier((SupplierReference) inner[0]);
            }
        }
        // Numeric text is not parsed into an article number here; it is matched as a supplier
        // article number only.
        config.setSupplierArticleNumber(text);
        config.setNumResults(searchAlgorithm.getNumberOfShownResults());
        return config;

    }
}

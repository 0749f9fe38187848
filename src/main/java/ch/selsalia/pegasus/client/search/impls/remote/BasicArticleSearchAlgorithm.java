/*
 * Builds a fresh basic article configuration for the inherited search and clears its in-use
 * criterion before returning it through the raw generic cast.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.search.BasicArticleSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class BasicArticleSearchAlgorithm extends SearchAlgorithm<BasicArticleLight> {

    @Override
    public ASearchConfiguration<BasicArticleLight, ? extends Enum<?>> getSearchConfiguration() {
        BasicArticleSearchConfiguration bas = new BasicArticleSearchConfiguration();
        // Explicitly sets the in-use criterion to null, overriding whatever default a new
        // configuration carries.
        bas.setInUse(null);
        return (ASearchConfiguration) bas;
    }

}

/*
 * Search setup for lightweight product variants: it supplies a variant configuration and overrides
 * the number of results to show.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantLight;
import ch.selsalia.pegasus.server.core.dtos.search.ProductVariantSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class ProductVariantSearchAlgorithm extends SearchAlgorithm<ProductVariantLight> {

    @Override
    public ASearchConfiguration<ProductVariantLight, ? extends Enum<?>> getSearchConfiguration() {
        // Creates a fresh configuration on each call; nothing is cached here.
        return new ProductVariantSearchConfiguration();
    }

    @Override
    public int getNumberOfShownResults() {
        // Constant limit of 60, returned regardless of the query or the configuration.
        return 60;
    }

}

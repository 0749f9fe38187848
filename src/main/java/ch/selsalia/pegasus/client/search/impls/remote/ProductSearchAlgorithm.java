/*
 * Connects the generic search base class to complete product records by handing it a
 * product-specific search configuration.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.search.ProductSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class ProductSearchAlgorithm extends SearchAlgorithm<ProductComplete> {

    @Override
    public ASearchConfiguration<ProductComplete, ? extends Enum<?>> getSearchConfiguration() {
        // Each call builds a new configuration object; this class keeps no field holding one.
        return new ProductSearchConfiguration();
    }

}

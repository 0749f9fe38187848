/*
 * Specializes the search base class for lightweight product stock movement groups, pairing that
 * result type with its matching configuration class.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.product.ProductStockMovementGroupLight;
import ch.selsalia.pegasus.server.core.dtos.search.ProductStockMovementGroupSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class ProductStoreMovementSearchAlgorithm extends SearchAlgorithm<ProductStockMovementGroupLight> {

    @Override
    public ASearchConfiguration<ProductStockMovementGroupLight, ? extends Enum<?>> getSearchConfiguration() {
        // New configuration per call; the class stores nothing between calls, so instances can be
        // created freely.
        return new ProductStockMovementGroupSearchConfiguration();
    }

}

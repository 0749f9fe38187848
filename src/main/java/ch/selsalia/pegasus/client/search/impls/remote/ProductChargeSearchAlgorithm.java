/*
 * Provides the search configuration for product charge records, creating a fresh configuration
 * instance each time the search asks for one.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.production_new.charges.ProductChargeLight;
import ch.selsalia.pegasus.server.core.dtos.search.ProductChargeSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class ProductChargeSearchAlgorithm extends SearchAlgorithm<ProductChargeLight> {

    @Override
    public ASearchConfiguration<ProductChargeLight, ? extends Enum<?>> getSearchConfiguration() {
        // The intermediate wildcard cast is unchecked; it exists only so the concrete
        // configuration fits the declared generic return type.
        return (ASearchConfiguration<ProductChargeLight, ? extends Enum<?>>) (ASearchConfiguration<?, ?>) new ProductChargeSearchConfiguration();
    }

}

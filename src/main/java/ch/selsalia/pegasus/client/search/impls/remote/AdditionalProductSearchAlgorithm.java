/*
 * Reuses the parent product search configuration and switches it to additional mode before
 * returning it.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.search.ProductSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class AdditionalProductSearchAlgorithm extends ProductSearchAlgorithm {

    @Override
    public ASearchConfiguration<ProductComplete, ? extends Enum<?>> getSearchConfiguration() {
        // Casting through Object lets the generic result be treated as the concrete product
        // configuration; any other runtime type throws ClassCastException here.
        ProductSearchConfiguration searchConfiguration = (ProductSearchConfiguration) (Object) super.getSearchConfiguration();
        searchConfiguration.setAdditional(true);
        // This unchecked double cast only restores the declared wildcard return type.
        return (ASearchConfiguration<ProductComplete, ? extends Enum<?>>) (ASearchConfiguration<?, ?>) searchConfiguration;
    }

}

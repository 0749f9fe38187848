/*
 * Ties ProductCatalogLight results to the search flow by returning a new
 * ProductCatalogSearchConfiguration on each call, so every caller works on its own configuration.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogLight;
import ch.selsalia.pegasus.server.core.dtos.search.ProductCatalogSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class ProductCatalogSearchAlgorithm extends SearchAlgorithm<ProductCatalogLight> {

	@Override
	public ASearchConfiguration<ProductCatalogLight, ? extends Enum<?>> getSearchConfiguration() {
		return new ProductCatalogSearchConfiguration();
	}

}

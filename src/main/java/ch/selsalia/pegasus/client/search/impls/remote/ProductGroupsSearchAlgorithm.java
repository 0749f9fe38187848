/*
 * Supplies the search framework with a configuration for product group records, returning a newly
 * created configuration on each call.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.product.ProductGroupLight;
import ch.selsalia.pegasus.server.core.dtos.search.ProductGroupSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class ProductGroupsSearchAlgorithm extends SearchAlgorithm<ProductGroupLight> {

	@Override
	public ASearchConfiguration<ProductGroupLight, ? extends Enum<?>> getSearchConfiguration() {
		// The unchecked cast via the wildcard type only adapts the concrete configuration class to
		// the declared generic signature.
		return (ASearchConfiguration<ProductGroupLight, ? extends Enum<?>>) (ASearchConfiguration<?, ?>) new ProductGroupSearchConfiguration();
	}

}

/*
 * Empty metamodel for ProductCatalogTypeE, because an enum has no DTO fields to describe.
 */
package ch.selsalia.pegasus.server.core.dtos.product;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class ProductCatalogTypeE_ extends DtoModelFactory {

	private ProductCatalogTypeE_() {
		// hidden constructor
	}

}

/*
 * Smallest view of a product catalog, mapped to the ProductCatalog entity and carrying only what
 * ALocalizedDeletableDTO provides, such as the id.
 */
package ch.selsalia.pegasus.server.core.dtos.product;

import ch.selsalia.pegasus.server.core.dtos.ALocalizedDeletableDTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.product.ProductCatalog")
public class ProductCatalogReference extends ALocalizedDeletableDTO {

	public ProductCatalogReference() {
	}

	/**
	 * Sets the id through the inherited setter, so a reference can be built from an id alone.
	 */
	public ProductCatalogReference(Long id) {
		this.setId(id);
	}

}

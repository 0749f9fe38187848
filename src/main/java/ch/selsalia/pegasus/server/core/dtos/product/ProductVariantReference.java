/*
 * Minimal product variant DTO carrying only what ADTO holds, mapped to the ProductVariant entity
 * and naming ProductVariantLight as its implementation.
 */
package ch.selsalia.pegasus.server.core.dtos.product;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOImplementations;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.product.ProductVariant")
@DTOImplementations({ ProductVariantLight.class })
public class ProductVariantReference extends ADTO {

	// Hands the id straight to ADTO; the no-argument form leaves ADTO's default.
	public ProductVariantReference(Long id) {
		super(id);
	}

	public ProductVariantReference() {
		super();
	}

}

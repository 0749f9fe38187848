/*
 * Identifies a product by id alone, mapped onto the Product entity, and carries whatever
 * ALocalizedDeletableDTO provides.
 */
package ch.selsalia.pegasus.server.core.dtos.product;

import ch.selsalia.pegasus.server.core.dtos.ALocalizedDeletableDTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.product.Product")
public class ProductReference extends ALocalizedDeletableDTO {

    public ProductReference() {
    }

    /**
     * The id is set through setId after the no-argument superclass constructor has run.
     */
    public ProductReference(Long productId) {
        setId(productId);
    }

}

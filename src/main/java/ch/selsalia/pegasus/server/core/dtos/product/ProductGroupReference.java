/*
 * Identifies a product group by id alone, and is mapped onto the ProductGroup entity.
 */
package ch.selsalia.pegasus.server.core.dtos.product;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.product.ProductGroup")
public class ProductGroupReference extends ADTO {

    public ProductGroupReference() {
    }

    /**
     * Passes the id to the ADTO constructor.
     */
    public ProductGroupReference(Long pId) {
        super(pId);
    }

}

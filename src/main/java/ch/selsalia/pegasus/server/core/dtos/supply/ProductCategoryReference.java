/*
 * Smallest DTO for the ProductCategory entity, adding nothing to what AMasterDataComplete
 * supplies. ProductCategoryLight builds on it.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.core.dtos.masterdata.AMasterDataComplete;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.masterdata.ProductCategory")
public class ProductCategoryReference extends AMasterDataComplete {

    public ProductCategoryReference() {
    }

    /**
     * Builds a reference that holds only an id.
     */
    public ProductCategoryReference(Long id) {
        setId(id);
    }

}

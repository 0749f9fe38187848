/*
 * Reference-level DTO for a product stock check-out group that declares no fields, carrying only
 * what ALocalizedDTO holds; ProductStockCheckoutGroupLight builds its header fields on it.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.store.product;

import ch.selsalia.pegasus.server.core.dtos.ALocalizedDTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.production_new.store.product.ProductStockCheckoutGroup")
public class ProductStockCheckoutGroupReference extends ALocalizedDTO {
    public ProductStockCheckoutGroupReference(Long id) {
        super(id);
    }

    /**
     * JAXB needs this no-argument constructor to create instances when reading XML.
     */
    public ProductStockCheckoutGroupReference() {
    }
}

/*
 * Reference-level DTO for a product stock check-in group that declares no fields of its own,
 * carrying only what ALocalizedDTO holds.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.store.product;

import ch.selsalia.pegasus.server.core.dtos.ALocalizedDTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.production_new.store.product.ProductStockCheckinGroup")
public class ProductStockCheckinGroupReference extends ALocalizedDTO {
    public ProductStockCheckinGroupReference(Long id) {
        super(id);
    }

    /**
     * JAXB needs this no-argument constructor to create instances when reading XML.
     */
    public ProductStockCheckinGroupReference() {
    }
}

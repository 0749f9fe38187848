/*
 * Smallest view of a product stock movement group. It adds no fields to ALocalizedDTO and is the
 * base that ProductStockMovementGroupLight, and through it the Complete DTO, extend.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.store.product;

import ch.selsalia.pegasus.server.core.dtos.ALocalizedDTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.production_new.store.product.ProductStockMovementGroup")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class ProductStockMovementGroupReference extends ALocalizedDTO {

	/**
	 * Passes the id up to ALocalizedDTO. The no-argument constructor below is the one JAXB needs
	 * when unmarshalling.
	 */
	public ProductStockMovementGroupReference(Long id) {
		super(id);
	}

	public ProductStockMovementGroupReference() {
	}

}

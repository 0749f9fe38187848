/*
 * Abstract middle layer for production-side targets that adds a single product reference to the
 * ProductionTargetComplete properties. Both concrete product-side DTOs inherit this field and its
 * getter and setter unchanged. As in the delivery layer, @XmlSeeAlso and @DTOImplementations name
 * the same two subclasses and must be kept in step.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.productiontargets;

import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOImplementations;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.production_new.productiontargets.ProductionProductionTarget")
@XmlSeeAlso(value = { ProductProductionTargetComplete.class, RecipeProductionTargetComplete.class })
@DTOImplementations({ ProductProductionTargetComplete.class, RecipeProductionTargetComplete.class })
public abstract class ProductionProductionTargetComplete extends ProductionTargetComplete {

	// Product carries the same PROXYNODE client-logic mode used for the department, customer,
	// flight and user references in ProductionTargetComplete. With field access, JAXB binds
	// product directly, not through the accessors below.
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private ProductComplete product;

	public ProductComplete getProduct() {
		return this.product;
	}

	public void setProduct(ProductComplete product) {
		this.product = product;
	}

}

/*
 * Pairs a product charge with the quantity taken from it in production consumption, mapped to the
 * ProductChargePart entity. JAXB binds both fields directly, and plain accessors expose them with
 * no validation.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.consumption;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.charges.ProductChargeComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.production_new.consumption.ProductChargePart")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class ProductChargePartComplete extends ADTO {

	/**
	 * Unlike the article parts, the charge here is a complete DTO rather than a light one.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private ProductChargeComplete charge;

	private QuantityComplete quantity;

	/**
	 * @return the charge
	 */
	public ProductChargeComplete getCharge() {
		return this.charge;
	}

	/**
	 * @param charge the charge to set
	 */
	public void setCharge(ProductChargeComplete charge) {
		// Null is accepted and simply leaves the part without a charge.
		this.charge = charge;
	}

	/**
	 * @return the quantity
	 */
	public QuantityComplete getQuantity() {
		return this.quantity;
	}

	/**
	 * @param quantity the quantity to set
	 */
	public void setQuantity(QuantityComplete quantity) {
		this.quantity = quantity;
	}

}

/*
 * Records how much of a recipe charge is used in production, mapped to the RecipeChargePart
 * entity. JAXB binds the charge and quantity fields directly, and each accessor only reads or
 * assigns its field.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.consumption;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.charges.RecipeChargeComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.production_new.consumption.RecipeChargePart")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class RecipeChargePartComplete extends ADTO {

	/**
	 * The charge carries the same proxy node mode as the charge links in the other consumption
	 * parts, while quantity is left unmarked.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private RecipeChargeComplete charge;

	private QuantityComplete quantity;

	/**
	 * @return the charge
	 */
	public RecipeChargeComplete getCharge() {
		return this.charge;
	}

	/**
	 * @param charge the charge to set
	 */
	public void setCharge(RecipeChargeComplete charge) {
		this.charge = charge;
	}

	/**
	 * @return the quantity
	 */
	public QuantityComplete getQuantity() {
		// Returns the stored object itself, so edits made through it change this DTO.
		return this.quantity;
	}

	/**
	 * @param quantity the quantity to set
	 */
	public void setQuantity(QuantityComplete quantity) {
		this.quantity = quantity;
	}

}

/*
 * Links a recipe charge to a quantity consumed from it, bound to the RecipeChargePart2 entity. Its
 * fields and accessors match RecipeChargePartComplete exactly; only the DTO target string differs.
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

/**
 * The entity name is given as a string, which the compiler does not check.
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.production_new.consumption.RecipeChargePart2")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class RecipeChargePart2Complete extends ADTO {

	/**
	 * Holds the complete recipe charge, whose metamodel RecipeChargeComplete_ lists creationJob
	 * among its fields.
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
		return this.quantity;
	}

	/**
	 * @param quantity the quantity to set
	 */
	public void setQuantity(QuantityComplete quantity) {
		// Assigns directly; null is not rejected.
		this.quantity = quantity;
	}

}

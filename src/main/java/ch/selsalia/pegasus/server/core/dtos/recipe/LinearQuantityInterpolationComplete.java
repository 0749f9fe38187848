/*
 * Linear variant of the quantity interpolation transfer object, which adds a single resulting
 * quantity to QuantityInterpolationComplete.
 */
package ch.selsalia.pegasus.server.core.dtos.recipe;

import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.product.LinearQuantityInterpolation")
public class LinearQuantityInterpolationComplete extends QuantityInterpolationComplete {

	/**
	 * The only state this subclass adds; it has no initial value, so it reads null until set.
	 */
	private QuantityComplete resultingQuantity;

	/**
	 * @return the resultingQuantity
	 */
	public QuantityComplete getResultingQuantity() {
		return resultingQuantity;
	}

	/**
	 * @param resultingQuantity the resultingQuantity to set
	 */
	public void setResultingQuantity(QuantityComplete resultingQuantity) {
		this.resultingQuantity = resultingQuantity;
	}

}

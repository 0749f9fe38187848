/*
 * Extends QuantityInterpolationComplete with an ordered list of interpolation steps; @DTO names,
 * as a string, the entity class it maps to.
 */
package ch.selsalia.pegasus.server.core.dtos.recipe;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import java.util.ArrayList;
import java.util.List;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.product.StepQuantityInterpolation")
public class StepQuantityInterpolationComplete extends QuantityInterpolationComplete {

	/**
	 * Starts empty, not null; getSteps returns this same list rather than a copy, and setSteps
	 * replaces it, null included.
	 */
	private List<InterpolationStepComplete> steps = new ArrayList<>();

	/**
	 * @return the steps
	 */
	public List<InterpolationStepComplete> getSteps() {
		return this.steps;
	}

	/**
	 * @param steps the steps to set
	 */
	public void setSteps(List<InterpolationStepComplete> steps) {
		this.steps = steps;
	}

}

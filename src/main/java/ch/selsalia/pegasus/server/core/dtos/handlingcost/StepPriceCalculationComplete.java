/*
 * A price calculation made of a list of step functions; the list starts empty and getSteps returns
 * it directly, so callers edit it in place.
 */
package ch.selsalia.pegasus.server.core.dtos.handlingcost;

import ch.selsalia.pegasus.server.dtos.annotations.Bidirectional;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import java.util.ArrayList;
import java.util.List;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.handlingcost.StepPriceCalculation")
public class StepPriceCalculationComplete extends PriceCalculationComplete {

	@Bidirectional(target = "stepPriceCalculation")
	private List<StepPriceFunctionComplete> steps = new ArrayList<>();

	public List<StepPriceFunctionComplete> getSteps() {
		return steps;
	}

	public void setSteps(List<StepPriceFunctionComplete> steps) {
		this.steps = steps;
	}

}

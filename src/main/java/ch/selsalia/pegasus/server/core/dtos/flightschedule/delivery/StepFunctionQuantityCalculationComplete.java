/*
 * Describes a step-based quantity calculation on top of QuantityCalculationComplete: a list of
 * passenger sets plus a list of StepComplete steps.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;

import java.util.ArrayList;
import java.util.List;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.flight.delivery.StepQuantityCalculation")
public class StepFunctionQuantityCalculationComplete extends QuantityCalculationComplete {

	/**
	 * Maps to the entity's passengerSets, while toString labels this list paxClasses.
	 */
	@DTOField(target = "passengerSets")
	private List<APassengerSetComplete> paxKeySets;
	private List<StepComplete> steps;

	/**
	 * Both lists start empty, so the getters and toString see no null unless a setter passes one
	 * in.
	 */
	public StepFunctionQuantityCalculationComplete() {
		super();
		paxKeySets = new ArrayList<APassengerSetComplete>();
		steps = new ArrayList<StepComplete>();
	}

	@Override
	public String toString() {
		return "paxClasses: " + paxKeySets.toString() + " - steps: " + steps.toString();
	}

	public List<APassengerSetComplete> getPaxKeySets() {
		return paxKeySets;
	}

	public List<StepComplete> getSteps() {
		return steps;
	}

	public void setPaxKeySets(List<APassengerSetComplete> paxKeySets) {
		this.paxKeySets = paxKeySets;
	}

	public void setSteps(List<StepComplete> steps) {
		this.steps = steps;
	}

}

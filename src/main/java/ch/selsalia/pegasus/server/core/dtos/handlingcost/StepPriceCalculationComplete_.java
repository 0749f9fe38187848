/*
 * Typed DtoField constants for StepPriceCalculationComplete. steps is described with
 * collectionType over List and StepPriceFunctionComplete, matching the list field, and the private
 * constructor blocks instantiation.
 */
package ch.selsalia.pegasus.server.core.dtos.handlingcost;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class StepPriceCalculationComplete_ extends DtoModelFactory {
	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	public static final DtoField<List<StepPriceFunctionComplete>> steps = field("steps", collectionType(List.class, simpleType(StepPriceFunctionComplete.class)));

	private StepPriceCalculationComplete_() {
	}

}

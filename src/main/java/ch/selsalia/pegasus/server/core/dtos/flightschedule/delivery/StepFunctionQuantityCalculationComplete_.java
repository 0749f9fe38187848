/*
 * Gives static descriptors for the calculation DTO's properties; the two lists are typed through
 * collectionType wrapping each element's simpleType.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class StepFunctionQuantityCalculationComplete_ extends DtoModelFactory {

	public final static DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public final static DtoField<Long> id = field("id", simpleType(Long.class));

	/**
	 * Keeps the DTO name paxKeySets rather than the passengerSets mapping target, matching the
	 * Java field name.
	 */
	public final static DtoField<List<APassengerSetComplete>> paxKeySets = field("paxKeySets", collectionType(List.class, simpleType(APassengerSetComplete.class)));

	public final static DtoField<List<StepComplete>> steps = field("steps", collectionType(List.class, simpleType(StepComplete.class)));

	private StepFunctionQuantityCalculationComplete_() {
		// do not instantiate
	}
}

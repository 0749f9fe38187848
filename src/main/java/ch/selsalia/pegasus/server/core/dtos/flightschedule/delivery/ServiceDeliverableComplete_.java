/*
 * Declares static query descriptors for ServiceDeliverableComplete, each built once through
 * DtoModelFactory helpers.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.DeliveryInstructionComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.ALoadingGroupComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

/**
 * Factory to describe the metamodel of ServiceDeliverableComplete. This is used by querying.
 *
 */
public final class ServiceDeliverableComplete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	/**
	 * Same deliveryInstruction descriptor as in the product and SPML deliverable descriptors,
	 * although ServiceDeliverableComplete does not declare the field itself.
	 */
	public static final DtoField<DeliveryInstructionComplete> deliveryInstruction = field("deliveryInstruction",
			simpleType(DeliveryInstructionComplete.class));
	public static final DtoField<QuantityCalculationComplete> quantityCalculation = field("quantityCalculation",
			simpleType(QuantityCalculationComplete.class));
	/**
	 * loadingGroup is typed with ALoadingGroupComplete, the same type as the DTO field.
	 */
	public static final DtoField<ALoadingGroupComplete> loadingGroup = field("loadingGroup",
			simpleType(ALoadingGroupComplete.class));

	private ServiceDeliverableComplete_() {
	}

}

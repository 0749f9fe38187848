/*
 * Declares static query descriptors for SPMLMealTypeDeliverableComplete. deliveryInstruction and
 * quantityCalculation are not declared in that DTO and are described here exactly as in the
 * product and service deliverable descriptors. The remaining constants mirror the DTO's mealType,
 * service, serviceSchedule and spml fields.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.DeliveryInstructionComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealTypeComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

/**
 * Factory to describe the metamodel of SPMLMealTypeDeliverableComplete . This is used by querying.
 *
 */
public final class SPMLMealTypeDeliverableComplete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	/**
	 * Same descriptor as deliveryInstruction in ProductDeliverableComplete_ and
	 * ServiceDeliverableComplete_.
	 */
	public static final DtoField<DeliveryInstructionComplete> deliveryInstruction = field("deliveryInstruction",
			simpleType(DeliveryInstructionComplete.class));
	/**
	 * Typed with the abstract calculation base, so any of its implementations may be the value.
	 */
	public static final DtoField<QuantityCalculationComplete> quantityCalculation = field("quantityCalculation",
			simpleType(QuantityCalculationComplete.class));
	public static final DtoField<MealTypeComplete> mealType = field("mealType", simpleType(MealTypeComplete.class));
	public static final DtoField<CateringServiceComplete> service = field("service",
			simpleType(CateringServiceComplete.class));
	/**
	 * serviceSchedule is described separately from service, matching the two independent fields in
	 * the DTO.
	 */
	public static final DtoField<CateringServiceScheduleComplete> serviceSchedule = field("serviceSchedule",
			simpleType(CateringServiceScheduleComplete.class));
	/**
	 * spml is described as Boolean, the same boxed type as the DTO field.
	 */
	public static final DtoField<Boolean> spml = field("spml", simpleType(Boolean.class));

	private SPMLMealTypeDeliverableComplete_() {
	}
}

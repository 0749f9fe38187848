/*
 * Declares typed field descriptors for DeliverySpaceDistributionRuleComplete, one static DtoField
 * per property, built once through the inherited field and simpleType factories. The class holds
 * only constants and cannot be instantiated.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

/**
 * Field model for DeliverySpaceDistributionRuleComplete.
 */
public final class DeliverySpaceDistributionRuleComplete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<Integer> sequenceNumber = field("sequenceNumber", simpleType(Integer.class));
	public static final DtoField<Integer> labelSequenceNumber = field("labelSequenceNumber", simpleType(Integer.class));
	public static final DtoField<Integer> quantity = field("quantity", simpleType(Integer.class));
	public static final DtoField<Boolean> showOnLabel = field("showOnLabel", simpleType(Boolean.class));
	/**
	 * Both the deliverySpace object and its numeric deliverySpaceId get descriptors, matching the
	 * two fields the DTO keeps for that link.
	 */
	public static final DtoField<DeliverySpaceComplete> deliverySpace = field("deliverySpace", simpleType(DeliverySpaceComplete.class));
	public static final DtoField<Long> deliverySpaceId = field("deliverySpaceId", simpleType(Long.class));

	private DeliverySpaceDistributionRuleComplete_() {
	}
}

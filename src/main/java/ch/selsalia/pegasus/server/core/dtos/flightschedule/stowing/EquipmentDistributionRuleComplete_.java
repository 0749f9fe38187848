/*
 * Declares typed field descriptors for EquipmentDistributionRuleComplete, one static DtoField per
 * property, built once with the inherited field, simpleType and collectionType factories. Scalar
 * properties use simpleType. The one list property wraps its element descriptor in collectionType
 * with List as the container. The class holds only constants and cannot be instantiated, so it is
 * used purely through its static fields.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

/**
 * Field model for EquipmentDistributionRuleComplete.
 */
public final class EquipmentDistributionRuleComplete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<Integer> sequenceNumber = field("sequenceNumber", simpleType(Integer.class));
	public static final DtoField<Integer> labelSequenceNumber = field("labelSequenceNumber", simpleType(Integer.class));
	public static final DtoField<Integer> spmlSequenceNumber = field("spmlSequenceNumber", simpleType(Integer.class));
	public static final DtoField<Integer> alaCarteSequenceNumber = field("alaCarteSequenceNumber", simpleType(Integer.class));
	public static final DtoField<Boolean> showOnLabel = field("showOnLabel", simpleType(Boolean.class));
	public static final DtoField<Boolean> isSPMLEquipment = field("isSPMLEquipment", simpleType(Boolean.class));
	public static final DtoField<Boolean> isAlaCarteEquipment = field("isAlaCarteEquipment", simpleType(Boolean.class));
	public static final DtoField<GalleyEquipmentComplete> galleyEquipment = field("galleyEquipment", simpleType(GalleyEquipmentComplete.class));
	public static final DtoField<GalleyEquipmentSPMLStowingRule> spmlStowingRule = field("spmlStowingRule", simpleType(GalleyEquipmentSPMLStowingRule.class));
	/**
	 * insertDistributionRule is the only collection here. Its descriptor is List of
	 * DeliverySpaceDistributionRuleComplete, matching the DTO's field type.
	 */
	public static final DtoField<List<DeliverySpaceDistributionRuleComplete>> insertDistributionRule = field("insertDistributionRule", collectionType(List.class, simpleType(DeliverySpaceDistributionRuleComplete.class)));
	/**
	 * galleyEquipmentId gets its own descriptor next to galleyEquipment, mirroring the object link
	 * and the id that stands in for it in XML.
	 */
	public static final DtoField<Long> galleyEquipmentId = field("galleyEquipmentId", simpleType(Long.class));

	/**
	 * The private constructor blocks instances.
	 */
	private EquipmentDistributionRuleComplete_() {
	}
}

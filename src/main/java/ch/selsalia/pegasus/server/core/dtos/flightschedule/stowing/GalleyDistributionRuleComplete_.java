/*
 * Declares typed field descriptors for GalleyDistributionRuleComplete, each a static DtoField
 * built once through the inherited field, simpleType and collectionType factories. The class holds
 * only constants and cannot be instantiated.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

/**
 * Field model for GalleyDistributionRuleComplete.
 */
public final class GalleyDistributionRuleComplete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<Integer> sequenceNumber = field("sequenceNumber", simpleType(Integer.class));
	public static final DtoField<GalleyEquipmentSetComplete> galleyEquipmentSet = field("galleyEquipmentSet", simpleType(GalleyEquipmentSetComplete.class));
	/**
	 * This is the one collection descriptor. It wraps EquipmentDistributionRuleComplete in a List
	 * container to match the DTO field.
	 */
	public static final DtoField<List<EquipmentDistributionRuleComplete>> equipmentDistributionRules = field("equipmentDistributionRules", collectionType(List.class, simpleType(EquipmentDistributionRuleComplete.class)));
	public static final DtoField<Long> galleyEquipmentSetId = field("galleyEquipmentSetId", simpleType(Long.class));

	private GalleyDistributionRuleComplete_() {
	}
}

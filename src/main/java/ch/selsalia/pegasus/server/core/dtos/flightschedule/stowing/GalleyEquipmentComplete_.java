/*
 * Declares typed field descriptors for GalleyEquipmentComplete, each a static DtoField built once
 * with the inherited field, simpleType and collectionType factories. It covers the fields declared
 * in GalleyEquipmentComplete and also fields it does not declare itself, such as positionCode,
 * which getCode reads through the inherited getPositionCode. The three list properties use
 * collectionType with List as the container. The class holds only constants and cannot be
 * instantiated.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.Coordinate3dComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.GalleyEquipmentSystemComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.GalleyEquipmentTypeComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

/**
 * Field model for GalleyEquipmentComplete.
 */
public final class GalleyEquipmentComplete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	/**
	 * positionCode, equipmentName, equipmentType, containingGalley and the fields down to
	 * sealIsMandatory are not declared in GalleyEquipmentComplete's own body.
	 */
	public static final DtoField<String> positionCode = field("positionCode", simpleType(String.class));
	public static final DtoField<String> equipmentName = field("equipmentName", simpleType(String.class));
	public static final DtoField<GalleyEquipmentTypeComplete> equipmentType = field("equipmentType", simpleType(GalleyEquipmentTypeComplete.class));
	public static final DtoField<GalleyEquipmentSetLight> containingGalley = field("containingGalley", simpleType(GalleyEquipmentSetLight.class));
	/**
	 * containingGalley and containingGalleyId describe the same link twice, once as a
	 * GalleyEquipmentSetLight object and once as a Long.
	 */
	public static final DtoField<Long> containingGalleyId = field("containingGalleyId", simpleType(Long.class));
	public static final DtoField<GalleyEquipmentSetTypeE> equipmentSetType = field("equipmentSetType", simpleType(GalleyEquipmentSetTypeE.class));
	public static final DtoField<Boolean> sealIsMandatory = field("sealIsMandatory", simpleType(Boolean.class));
	public static final DtoField<GalleyEquipmentSystemComplete> equipmentSystem = field("equipmentSystem", simpleType(GalleyEquipmentSystemComplete.class));
	public static final DtoField<Coordinate3dComplete> location = field("location", simpleType(Coordinate3dComplete.class));
	public static final DtoField<LabelConfigurationComplete> labelConfiguration = field("labelConfiguration", simpleType(LabelConfigurationComplete.class));
	public static final DtoField<Boolean> generateReservedSpaceLabels = field("generateReservedSpaceLabels", simpleType(Boolean.class));
	public static final DtoField<Boolean> inUse = field("inUse", simpleType(Boolean.class));
	/**
	 * These three lists match the List fields of GalleyEquipmentComplete: cost centers, delivery
	 * spaces and equipment distribution rules.
	 */
	public static final DtoField<List<CostCenterComplete>> costCenter = field("costCenter", collectionType(List.class, simpleType(CostCenterComplete.class)));
	public static final DtoField<List<DeliverySpaceComplete>> deliverySpaces = field("deliverySpaces", collectionType(List.class, simpleType(DeliverySpaceComplete.class)));
	public static final DtoField<List<EquipmentDistributionRuleComplete>> equipmentDistributionRules = field("equipmentDistributionRules", collectionType(List.class, simpleType(EquipmentDistributionRuleComplete.class)));

	/**
	 * The private constructor blocks instances.
	 */
	private GalleyEquipmentComplete_() {
	}
}

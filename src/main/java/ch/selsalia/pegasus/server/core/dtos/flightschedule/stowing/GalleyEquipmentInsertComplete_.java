/*
 * Declares typed, named field descriptors for GalleyEquipmentInsertComplete, built once as static
 * constants through DtoModelFactory's field, simpleType and collectionType helpers. The list
 * covers the identifiers and delivery space properties the class inherits as well as its own
 * fields, so code can refer to a property through a typed constant instead of a bare string. Each
 * name string must match the property it describes.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.Coordinate3dComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.GalleyEquipmentInsertTypeComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class GalleyEquipmentInsertComplete_ extends DtoModelFactory {

	public final static DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public final static DtoField<Long> id = field("id", simpleType(Long.class));

	/**
	 * List properties use collectionType, which pairs the List container with the element type's
	 * descriptor.
	 */
	public final static DtoField<List<DeliverySpaceDistributionRuleComplete>> distributionRules = field("distributionRules", collectionType(List.class, simpleType(DeliverySpaceDistributionRuleComplete.class)));

	public final static DtoField<String> spaceName = field("spaceName", simpleType(String.class));

	public final static DtoField<Coordinate3dComplete> coordinates = field("coordinates", simpleType(Coordinate3dComplete.class));

	public final static DtoField<GalleyEquipmentLight> containingEquipment = field("containingEquipment", simpleType(GalleyEquipmentLight.class));

	public final static DtoField<Long> containingEquipmentId = field("containingEquipmentId", simpleType(Long.class));

	public final static DtoField<String> containingEquipmentCode = field("containingEquipmentCode", simpleType(String.class));

	public final static DtoField<String> containingGalleyCode = field("containingGalleyCode", simpleType(String.class));

	public final static DtoField<LabelConfigurationComplete> labelConfiguration = field("labelConfiguration", simpleType(LabelConfigurationComplete.class));

	public final static DtoField<List<CostCenterComplete>> costCenter = field("costCenter",
			collectionType(List.class, simpleType(CostCenterComplete.class)));

	public final static DtoField<Boolean> isAdditionalOrderSpace = field("isAdditionalOrderSpace", simpleType(Boolean.class));

	public final static DtoField<Boolean> isAdditionalSPMLOrderSpace = field("isAdditionalSPMLOrderSpace", simpleType(Boolean.class));

	/**
	 * From here on, the descriptors cover the fields declared in GalleyEquipmentInsertComplete
	 * itself; the earlier ones describe inherited identifiers and delivery space properties.
	 */
	public final static DtoField<String> description = field("description", simpleType(String.class));

	public final static DtoField<GalleyEquipmentInsertTypeComplete> type = field("type", simpleType(GalleyEquipmentInsertTypeComplete.class));

	public final static DtoField<Boolean> isOutbound = field("isOutbound", simpleType(Boolean.class));

	public final static DtoField<Boolean> scanLabel = field("scanLabel", simpleType(Boolean.class));

	/**
	 * The private constructor keeps this holder of constants from being instantiated.
	 */
	private GalleyEquipmentInsertComplete_() {
	}
}

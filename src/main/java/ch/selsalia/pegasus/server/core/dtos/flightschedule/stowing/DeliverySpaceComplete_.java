/*
 * Declares the fields of DeliverySpaceComplete as static typed descriptors, so other code can name
 * a field through a DtoField constant instead of a bare string. Each descriptor pairs a field name
 * with a type descriptor built by the inherited factory methods field, simpleType and
 * collectionType. The descriptors are built once, when the class is initialized. The class holds
 * only these constants and cannot be instantiated.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.Coordinate3dComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

/**
 * Field model for DeliverySpaceComplete, the common base of galley inserts and reserved spaces.
 */
public final class DeliverySpaceComplete_ extends DtoModelFactory {

	/**
	 * clientOId and id are both Long. The shown DTO callbacks key the XmlCache by id and fall back
	 * to clientOId when id is null.
	 */
	public final static DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public final static DtoField<Long> id = field("id", simpleType(Long.class));

	/**
	 * distributionRules and costCenter are lists, so their descriptors wrap the element descriptor
	 * in collectionType with List as the container.
	 */
	public final static DtoField<List<DeliverySpaceDistributionRuleComplete>> distributionRules = field("distributionRules", collectionType(List.class, simpleType(DeliverySpaceDistributionRuleComplete.class)));

	public final static DtoField<String> spaceName = field("spaceName", simpleType(String.class));

	public final static DtoField<Coordinate3dComplete> coordinates = field("coordinates", simpleType(Coordinate3dComplete.class));

	/**
	 * The same containing-equipment link appears three ways: as a GalleyEquipmentLight object, as
	 * its numeric id and as its code, each with its own descriptor.
	 */
	public final static DtoField<GalleyEquipmentLight> containingEquipment = field("containingEquipment", simpleType(GalleyEquipmentLight.class));

	public final static DtoField<Long> containingEquipmentId = field("containingEquipmentId", simpleType(Long.class));

	public final static DtoField<String> containingEquipmentCode = field("containingEquipmentCode", simpleType(String.class));

	public final static DtoField<String> containingGalleyCode = field("containingGalleyCode", simpleType(String.class));

	public final static DtoField<LabelConfigurationComplete> labelConfiguration = field("labelConfiguration", simpleType(LabelConfigurationComplete.class));

	/**
	 * This has the same List-wrapping pattern as distributionRules, only split over two lines.
	 */
	public final static DtoField<List<CostCenterComplete>> costCenter = field("costCenter",
			collectionType(List.class, simpleType(CostCenterComplete.class)));

	/**
	 * Both flags are Boolean wrappers rather than primitives, so a descriptor value may be null as
	 * well as true or false.
	 */
	public final static DtoField<Boolean> isAdditionalOrderSpace = field("isAdditionalOrderSpace", simpleType(Boolean.class));

	public final static DtoField<Boolean> isAdditionalSPMLOrderSpace = field("isAdditionalSPMLOrderSpace", simpleType(Boolean.class));


	/**
	 * The private constructor blocks instances, so the class is used only through its static
	 * fields.
	 */
	private DeliverySpaceComplete_() {
	}
}

/*
 * Static, typed metamodel for ReturnsCountEquipmentComplete, pairing each DTO field name with its
 * declared Java type so code can refer to fields by constant. Collections record their element
 * types, and the private constructor prevents instances.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.returnscount;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyEquipmentLight;
import ch.selsalia.pegasus.server.core.dtos.tracking.SealComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

/**
 * DtoModel class for {@link ReturnsCountEquipmentComplete}
 **/
public final class ReturnsCountEquipmentComplete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	public static final DtoField<GalleyEquipmentLight> equipment = field("equipment",
			simpleType(GalleyEquipmentLight.class));

	public static final DtoField<String> returnsCountRemark = field("returnsCountRemark", simpleType(String.class));

	/**
	 * Described as a List of SealComplete; the element type is kept separately from the container
	 * type.
	 */
	public static final DtoField<List<SealComplete>> seals = field("seals",
			collectionType(List.class, simpleType(SealComplete.class)));

	public static final DtoField<List<ReturnsCountDeliverySpaceComplete>> deliverySpaces = field("deliverySpaces",
			collectionType(List.class, simpleType(ReturnsCountDeliverySpaceComplete.class)));

	/**
	 * Departments are a List of CostCenterComplete here, whereas the flight-level departments
	 * field is a map.
	 */
	public static final DtoField<List<CostCenterComplete>> departments = field("departments",
			collectionType(List.class, simpleType(CostCenterComplete.class)));

	private ReturnsCountEquipmentComplete_() {
	}
}

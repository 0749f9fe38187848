/*
 * Declares one named, typed field descriptor per property of GalleyEquipmentTypeComplete, so other
 * code can refer to a property through a static constant instead of a bare string. Each constant
 * is built once, when the class loads, by the inherited field and simpleType factory calls, which
 * pair the property name with its Java type.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class GalleyEquipmentTypeComplete_ extends DtoModelFactory {

	/**
	 * Private and empty, so the class is only ever used through its static constants.
	 */
	private GalleyEquipmentTypeComplete_() {
	}

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<Timestamp> deleteTime = field("deleteTime", simpleType(Timestamp.class));
	public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));
	public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));
	public static final DtoField<String> code = field("code", simpleType(String.class));
	public static final DtoField<String> name = field("name", simpleType(String.class));
	/**
	 * Nested objects such as Dimension3dComplete and UserReference are described with simpleType,
	 * just like scalar values; only collection properties use a different factory in these
	 * descriptors.
	 */
	public static final DtoField<Dimension3dComplete> size = field("size", simpleType(Dimension3dComplete.class));
	public static final DtoField<Float> dishwashFactor = field("dishwashFactor", simpleType(Float.class));
	public static final DtoField<Integer> numLayers = field("numLayers", simpleType(Integer.class));

	public static final DtoField<String> svgImageData = field("svgImageData", simpleType(String.class));

	public static final DtoField<Boolean> isDefaultEquipment = field("isDefaultEquipment", simpleType(Boolean.class));
	public static final DtoField<Integer> numberOfSeals = field("numberOfSeals", simpleType(Integer.class));

}

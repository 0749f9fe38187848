/*
 * Static metamodel for the galley equipment insert type DTO: typed descriptors for the shared
 * identity and deletion fields, then the size, dishwash factor, display colour and name. Each
 * descriptor's type argument matches the Java type of the matching DTO field, Float for the factor
 * and Color3DComplete for the colour, and all of them are created once when the class loads.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class GalleyEquipmentInsertTypeComplete_ extends DtoModelFactory {

	private GalleyEquipmentInsertTypeComplete_() {

	}

	public static final DtoField<java.lang.Long> clientOId = field(
		"clientOId",
		simpleType(java.lang.Long.class));

	public static final DtoField<java.lang.Long> id = field("id", simpleType(java.lang.Long.class));

	public static final DtoField<java.sql.Timestamp> deleteTime = field(
		"deleteTime",
		simpleType(java.sql.Timestamp.class));

	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference> deleteUser = field(
		"deleteUser",
		simpleType(ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference.class));

	public static final DtoField<java.lang.Boolean> isDeleted = field(
		"isDeleted",
		simpleType(java.lang.Boolean.class));

	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.masterdata.Dimension3dComplete> dimension = field(
		"dimension",
		simpleType(ch.selsalia.pegasus.server.core.dtos.masterdata.Dimension3dComplete.class));

	/**
	 * The descriptor uses Float, not Double, in line with the field type on the DTO.
	 */
	public static final DtoField<java.lang.Float> dishwashFactor = field(
		"dishwashFactor",
		simpleType(java.lang.Float.class));

	/**
	 * The colour is described as a single nested object through simpleType, not as a collection.
	 */
	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.masterdata.Color3DComplete> displayColor = field(
		"displayColor",
		simpleType(ch.selsalia.pegasus.server.core.dtos.masterdata.Color3DComplete.class));

	public static final DtoField<java.lang.String> name = field("name", simpleType(java.lang.String.class));

}

/*
 * Static metamodel for the galley equipment system DTO, with the common identity and deletion
 * descriptors followed by String descriptors for code and description.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class GalleyEquipmentSystemComplete_ extends DtoModelFactory {

	private GalleyEquipmentSystemComplete_() {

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

	/**
	 * The system that an equipment dimension links to is this DTO, described on that side by its
	 * equipmentSystem descriptor.
	 */
	public static final DtoField<java.lang.String> code = field("code", simpleType(java.lang.String.class));

	public static final DtoField<java.lang.String> description = field(
		"description",
		simpleType(java.lang.String.class));

}

/*
 * Static metamodel for the delivery term DTO: the shared identity and deletion descriptors plus a
 * code and a description, each a String. The constants are built once at class load from a name
 * string and a simpleType description.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class DeliveryTermComplete_ extends DtoModelFactory {

	private DeliveryTermComplete_() {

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
	 * The string passed to field is the property name the descriptor stands for, so it changes
	 * together with the constant name.
	 */
	public static final DtoField<java.lang.String> code = field("code", simpleType(java.lang.String.class));

	public static final DtoField<java.lang.String> description = field(
		"description",
		simpleType(java.lang.String.class));

}

/*
 * Static metamodel for the discount type DTO: the shared identity and deletion descriptors, then a
 * name, a numeric rate and a text field. Each constant is a typed descriptor built once by the
 * inherited field factory.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class DiscountTypeComplete_ extends DtoModelFactory {

	private DiscountTypeComplete_() {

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

	public static final DtoField<java.lang.String> name = field("name", simpleType(java.lang.String.class));

	/**
	 * rate is described as a Double wrapper, so the described property can be null as well as
	 * numeric.
	 */
	public static final DtoField<java.lang.Double> rate = field("rate", simpleType(java.lang.Double.class));

	/**
	 * The property name string is exactly decription, matching the constant; any lookup by name
	 * must use that spelling to find this descriptor.
	 */
	public static final DtoField<java.lang.String> decription = field(
		"decription",
		simpleType(java.lang.String.class));

}

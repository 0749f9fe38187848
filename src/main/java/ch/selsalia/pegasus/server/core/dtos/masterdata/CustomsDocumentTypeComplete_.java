/*
 * Static metamodel for the customs document type DTO: typed descriptors for the shared identity
 * fields and deletion fields, followed by a name, a description and three Boolean flags. Every
 * constant is created once when the class loads and is read through the class, never through an
 * instance.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class CustomsDocumentTypeComplete_ extends DtoModelFactory {

	private CustomsDocumentTypeComplete_() {

	}

	/**
	 * clientOId and id are both described as Long; the same pair opens every descriptor class here
	 * except the one for three-dimensional sizes.
	 */
	public static final DtoField<java.lang.Long> clientOId = field(
		"clientOId",
		simpleType(java.lang.Long.class));

	public static final DtoField<java.lang.Long> id = field("id", simpleType(java.lang.Long.class));

	/**
	 * The deletion state is spread over three descriptors, a Timestamp, a UserReference and a
	 * Boolean, which recur in each descriptor class for deletable master data.
	 */
	public static final DtoField<java.sql.Timestamp> deleteTime = field(
		"deleteTime",
		simpleType(java.sql.Timestamp.class));

	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference> deleteUser = field(
		"deleteUser",
		simpleType(ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference.class));

	public static final DtoField<java.lang.Boolean> isDeleted = field(
		"isDeleted",
		simpleType(java.lang.Boolean.class));

	public static final DtoField<java.lang.String> description = field(
		"description",
		simpleType(java.lang.String.class));

	public static final DtoField<java.lang.String> name = field("name", simpleType(java.lang.String.class));

	public static final DtoField<java.lang.Boolean> customsRelevant = field(
		"customsRelevant",
		simpleType(java.lang.Boolean.class));

	/**
	 * The flags are typed with the Boolean wrapper, so the described properties can hold null as
	 * well as true or false.
	 */
	public static final DtoField<java.lang.Boolean> showInMobilePurchaseReceive = field(
		"showInMobilePurchaseReceive",
		simpleType(java.lang.Boolean.class));

	public static final DtoField<java.lang.Boolean> mobilePurchaseReceiveDefault = field(
		"mobilePurchaseReceiveDefault",
		simpleType(java.lang.Boolean.class));

}

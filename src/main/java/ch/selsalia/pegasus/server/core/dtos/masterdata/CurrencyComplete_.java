/*
 * Static metamodel for the currency DTO: each public constant is a typed descriptor, built once at
 * class load by the inherited field factory from a property name string and a type description.
 * Code can then refer to a currency property through a compile-checked constant instead of a raw
 * string, and the generic type parameter carries the property's Java type.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class CurrencyComplete_ extends DtoModelFactory {

	/**
	 * The private constructor keeps the class from being instantiated; it is only a holder for
	 * static descriptors.
	 */
	private CurrencyComplete_() {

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

	public static final DtoField<java.lang.String> code = field("code", simpleType(java.lang.String.class));

	public static final DtoField<java.lang.String> name = field("name", simpleType(java.lang.String.class));

	public static final DtoField<java.lang.Boolean> isEMU = field("isEMU", simpleType(java.lang.Boolean.class));

	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete> period = field(
		"period",
		simpleType(ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete.class));

	/**
	 * currentVariant describes a single CurrencyVariantComplete, while variants below describes
	 * the whole list of them.
	 */
	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyVariantComplete> currentVariant = field(
		"currentVariant",
		simpleType(ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyVariantComplete.class));

	/**
	 * This is the only descriptor in the class built with collectionType, which wraps List as the
	 * container around an element description, so the descriptor records both the container and
	 * the element type CurrencyVariantComplete.
	 */
	public static final DtoField<java.util.List<ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyVariantComplete>> variants = field(
		"variants",
		collectionType(
			java.util.List.class,
			simpleType(ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyVariantComplete.class)));

}

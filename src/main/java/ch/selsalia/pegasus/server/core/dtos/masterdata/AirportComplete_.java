/*
 * Typed property constants for AirportComplete: the five master-data entries followed by its six
 * own fields in declaration order. Single-valued properties, the country reference included, are
 * described with simpleType.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.core.dtos.masterdata.util.TaxRateValueComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

@SuppressWarnings("unused")
public final class AirportComplete_ extends DtoModelFactory {

	private AirportComplete_() {

	}

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<java.sql.Timestamp> deleteTime = field("deleteTime", simpleType(java.sql.Timestamp.class));
	public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));
	public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));
	public static final DtoField<String> code = field("code", simpleType(String.class));
	public static final DtoField<String> name = field("name", simpleType(String.class));
	public static final DtoField<CountryComplete> country = field("country", simpleType(CountryComplete.class));
	/**
	 * taxes is the only collection property; collectionType describes a List whose elements are
	 * TaxRateValueComplete, matching the field's declared type.
	 */
	public static final DtoField<List<TaxRateValueComplete>> taxes = field("taxes",
			collectionType(List.class, simpleType(TaxRateValueComplete.class)));
	/**
	 * domestic is typed Boolean here, as in the DTO, whose field starts at false.
	 */
	public static final DtoField<Boolean> domestic = field("domestic", simpleType(Boolean.class));
	public static final DtoField<String> timeZone = field("timeZone", simpleType(String.class));

}

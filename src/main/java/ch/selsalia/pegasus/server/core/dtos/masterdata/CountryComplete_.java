/*
 * Static metamodel for the country DTO, exposing each property as a typed DtoField created once
 * when the class loads.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class CountryComplete_ extends DtoModelFactory {

	private CountryComplete_() {
	}

	/**
	 * The five leading fields also head the content characteristic and credit card metamodels,
	 * while code and description are specific to this one.
	 */
	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	public static final DtoField<Timestamp> deleteTime = field("deleteTime", simpleType(Timestamp.class));

	public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));

	public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));

	public static final DtoField<String> code = field("code", simpleType(String.class));

	public static final DtoField<String> description = field("description", simpleType(String.class));

}

/*
 * Gives the named, typed descriptors for a holiday plan type: identity, deletion markers, name and
 * description. HolidayPlanComplete_ refers to this type through its type constant.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class HolidayPlanTypeComplete_ extends DtoModelFactory {

	/**
	 * Never instantiated; all access goes through the static constants.
	 */
	private HolidayPlanTypeComplete_() {
	}

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<Timestamp> deleteTime = field("deleteTime", simpleType(Timestamp.class));
	public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));
	public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));
	public static final DtoField<String> name = field("name", simpleType(String.class));
	public static final DtoField<String> description = field("description", simpleType(String.class));

}

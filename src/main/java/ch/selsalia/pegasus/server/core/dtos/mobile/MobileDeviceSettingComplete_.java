/*
 * Describes the properties of a mobile device setting as typed static DtoField constants. Each is
 * built by the inherited field call from its name string and a simpleType descriptor, and the
 * private constructor blocks instantiation.
 */
package ch.selsalia.pegasus.server.core.dtos.mobile;

import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class MobileDeviceSettingComplete_ extends DtoModelFactory{

	private MobileDeviceSettingComplete_() {
	}
	
	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<Timestamp> deleteTime = field("deleteTime", simpleType(Timestamp.class));
	public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));
	public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));
	public static final DtoField<String> name = field("name", simpleType(String.class));
	public static final DtoField<String> code = field("code", simpleType(String.class));
	/**
	 * allowedApps is typed as one String, not a collection, so any set of apps has to fit in a
	 * single value.
	 */
	public static final DtoField<String> allowedApps = field("allowedApps", simpleType(String.class));
}

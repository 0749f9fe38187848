/*
 * Holds one static, typed DtoField descriptor for each property of SimpleDashboardPluginComplete,
 * each built once at class initialisation from the property's name string and a type descriptor
 * from the inherited DtoModelFactory helpers. The private constructor means code uses only the
 * static constants, whose generic parameter carries each property's Java type.
 */
package ch.selsalia.pegasus.server.core.dtos.dashboard;

import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;
import java.util.List;

/**
 * DtoModelFactory companion class describing the fields of SimpleDashboardPluginComplete
 */
public final class SimpleDashboardPluginComplete_ extends DtoModelFactory {

	/**
	 * Private constructor to prevent instantiation
	 */
	private SimpleDashboardPluginComplete_() {
	}

	/**
	 * Each name string is a plain literal that has to match the DTO property exactly; renaming a
	 * property without changing its string here leaves the two out of step.
	 */
	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<Timestamp> deleteTime = field("deleteTime", simpleType(Timestamp.class));
	public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));
	public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));
	/**
	 * collectionType wraps the element descriptor with List, which gives the constant the type
	 * List of LocationComplete rather than a single value.
	 */
	public static final DtoField<List<LocationComplete>> eligibleLocations = field("eligibleLocations", collectionType(List.class, simpleType(LocationComplete.class)));
	public static final DtoField<Integer> number = field("number", simpleType(Integer.class));
	public static final DtoField<String> name = field("name", simpleType(String.class));
	/**
	 * The enum classes themselves serve as simple types for the two plugin classification
	 * properties.
	 */
	public static final DtoField<DashboardPluginTypeE> pluginType = field("pluginType", simpleType(DashboardPluginTypeE.class));
	public static final DtoField<DashboardPluginValueTypeE> pluginValueType = field("pluginValueType", simpleType(DashboardPluginValueTypeE.class));

}

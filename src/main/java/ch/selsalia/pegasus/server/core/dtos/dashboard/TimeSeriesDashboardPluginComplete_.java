/*
 * Declares typed DtoField constants for the properties of TimeSeriesDashboardPluginComplete, each
 * built once at class initialisation from a property name and a type descriptor from
 * DtoModelFactory. Ten of them describe the properties shared by the dashboard plugin DTOs, and
 * the last two describe the day-window fields.
 */
package ch.selsalia.pegasus.server.core.dtos.dashboard;

import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;
import java.util.List;

/**
 * DtoModelFactory companion class describing the fields of TimeSeriesDashboardPluginComplete
 */
public final class TimeSeriesDashboardPluginComplete_ extends DtoModelFactory {

	/**
	 * Private constructor to prevent instantiation
	 */
	private TimeSeriesDashboardPluginComplete_() {
	}

	/**
	 * The name literals must equal the DTO's property names exactly.
	 */
	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<Timestamp> deleteTime = field("deleteTime", simpleType(Timestamp.class));
	public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));
	public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));
	public static final DtoField<List<LocationComplete>> eligibleLocations = field("eligibleLocations", collectionType(List.class, simpleType(LocationComplete.class)));
	public static final DtoField<Integer> number = field("number", simpleType(Integer.class));
	public static final DtoField<String> name = field("name", simpleType(String.class));
	public static final DtoField<DashboardPluginTypeE> pluginType = field("pluginType", simpleType(DashboardPluginTypeE.class));
	public static final DtoField<DashboardPluginValueTypeE> pluginValueType = field("pluginValueType", simpleType(DashboardPluginValueTypeE.class));
	/**
	 * Both day-count fields are declared as Integer on the DTO, so simpleType uses the same class.
	 */
	public static final DtoField<Integer> pastViewDays = field("pastViewDays", simpleType(Integer.class));
	public static final DtoField<Integer> futureViewDays = field("futureViewDays", simpleType(Integer.class));

}

/*
 * Metamodel for WeeklyPlanSettingsComplete: one public static DtoField constant per property, each
 * built once at class load with the inherited field, simpleType and collectionType factory
 * methods. Other code can refer to a property through these typed constants instead of a raw
 * string. The private constructor keeps the class from being instantiated.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Time;
import java.util.List;

public final class WeeklyPlanSettingsComplete_ extends DtoModelFactory {

	/**
	 * clientOId and id are described here although WeeklyPlanSettingsComplete declares neither
	 * field itself.
	 */
	public static final DtoField<Long> clientOId = field("clientOId",
			simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	/**
	 * Each name string is spelled exactly like the matching DTO field, so renaming a field there
	 * means changing the string here too.
	 */
	public static final DtoField<Time> dayStart = field("dayStart",
			simpleType(Time.class));

	public static final DtoField<Time> dayEnd = field("dayEnd",
			simpleType(Time.class));

	public static final DtoField<Boolean> useProductionCharges = field("useProductionCharges",
			simpleType(Boolean.class));

	public static final DtoField<Boolean> useWeeklyPlan = field("useWeeklyPlan",
			simpleType(Boolean.class));

	public static final DtoField<Integer> defaultProductExpiryDate = field("defaultProductExpiryDate",
			simpleType(Integer.class));

	public static final DtoField<Integer> defaultRecipeExpiryDate = field("defaultRecipeExpiryDate",
			simpleType(Integer.class));

	/**
	 * collectionType pairs the container class List with the element type, giving a DtoField typed
	 * as a List of UpdateConfigurationComplete. The same shape repeats for each weekday and for
	 * storeConfigurations.
	 */
	public static final DtoField<List<UpdateConfigurationComplete>> mondayUpdateCount = field("mondayUpdateCount",
			collectionType(List.class, simpleType(UpdateConfigurationComplete.class)));

	public static final DtoField<List<UpdateConfigurationComplete>> tuesdayUpdateCount = field("tuesdayUpdateCount",
			collectionType(List.class, simpleType(UpdateConfigurationComplete.class)));

	public static final DtoField<List<UpdateConfigurationComplete>> wednesdayUpdateCount = field("wednesdayUpdateCount",
			collectionType(List.class, simpleType(UpdateConfigurationComplete.class)));

	public static final DtoField<List<UpdateConfigurationComplete>> thursdayUpdateCount = field("thursdayUpdateCount",
			collectionType(List.class, simpleType(UpdateConfigurationComplete.class)));

	public static final DtoField<List<UpdateConfigurationComplete>> fridayUpdateCount = field("fridayUpdateCount",
			collectionType(List.class, simpleType(UpdateConfigurationComplete.class)));

	public static final DtoField<List<UpdateConfigurationComplete>> saturdayUpdateCount = field("saturdayUpdateCount",
			collectionType(List.class, simpleType(UpdateConfigurationComplete.class)));

	public static final DtoField<List<UpdateConfigurationComplete>> sundayUpdateCount = field("sundayUpdateCount",
			collectionType(List.class, simpleType(UpdateConfigurationComplete.class)));

	public static final DtoField<List<WeeklyPlanStoreConfigurationComplete>> storeConfigurations = field(
			"storeConfigurations",
			collectionType(List.class,
					simpleType(WeeklyPlanStoreConfigurationComplete.class)));

	private WeeklyPlanSettingsComplete_() {
	}

}

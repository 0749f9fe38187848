/*
 * Provides static typed descriptors for every HolidayPlanComplete property. After the common
 * identity and deletion entries, they follow the same order in which the DTO declares its fields.
 * Scalar and nested properties use simpleType, while the rules list uses collectionType so that
 * its element type is recorded as well.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;
import java.util.List;

public final class HolidayPlanComplete_ extends DtoModelFactory {

	private HolidayPlanComplete_() {
	}

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<Timestamp> deleteTime = field("deleteTime", simpleType(Timestamp.class));
	public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));
	public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));
	public static final DtoField<String> name = field("name", simpleType(String.class));
	public static final DtoField<String> description = field("description", simpleType(String.class));
	/**
	 * validity and type are nested DTOs, but they are described with simpleType like any scalar.
	 */
	public static final DtoField<PeriodComplete> validity = field("validity", simpleType(PeriodComplete.class));
	public static final DtoField<HolidayPlanTypeComplete> type =
			field("type", simpleType(HolidayPlanTypeComplete.class));
	/**
	 * One Boolean descriptor per weekday, in Monday to Sunday order.
	 */
	public static final DtoField<Boolean> deliverOnMonday = field("deliverOnMonday", simpleType(Boolean.class));
	public static final DtoField<Boolean> deliverOnTuesday = field("deliverOnTuesday", simpleType(Boolean.class));
	public static final DtoField<Boolean> deliverOnWednesday = field("deliverOnWednesday", simpleType(Boolean.class));
	public static final DtoField<Boolean> deliverOnThursday = field("deliverOnThursday", simpleType(Boolean.class));
	public static final DtoField<Boolean> deliverOnFriday = field("deliverOnFriday", simpleType(Boolean.class));
	public static final DtoField<Boolean> deliverOnSaturday = field("deliverOnSaturday", simpleType(Boolean.class));
	public static final DtoField<Boolean> deliverOnSunday = field("deliverOnSunday", simpleType(Boolean.class));
	/**
	 * Combines List with the HolidayPlanRuleComplete element descriptor, so the constant is typed
	 * DtoField<List<HolidayPlanRuleComplete>> rather than a raw List.
	 */
	public static final DtoField<List<HolidayPlanRuleComplete>> rules =
			field("rules", collectionType(List.class, simpleType(HolidayPlanRuleComplete.class)));

}

/*
 * Lists the fields of WeeklyPlanLight as typed constants: six base entries, the same ones
 * WeeklyPlanReference_ holds, followed by its own seven. The base entries are copied rather than
 * inherited, because each metamodel class here is final and extends DtoModelFactory directly.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.dtos.restaurant.RestaurantComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;
import java.util.List;

public final class WeeklyPlanLight_ extends DtoModelFactory {

	private WeeklyPlanLight_() {
	}

	/**
	 * These six name strings refer to fields not declared in WeeklyPlanLight or
	 * WeeklyPlanReference. Renaming any of them means editing all three WeeklyPlan metamodels.
	 */
	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	public static final DtoField<Timestamp> deleteTime = field("deleteTime", simpleType(Timestamp.class));

	public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));

	public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));

	public static final DtoField<List<LocationComplete>> eligibleLocations = field("eligibleLocations",
			collectionType(List.class, simpleType(LocationComplete.class)));

	public static final DtoField<PeriodComplete> period = field("period", simpleType(PeriodComplete.class));

	public static final DtoField<CustomerLight> customer = field("customer", simpleType(CustomerLight.class));

	public static final DtoField<CostCenterComplete> department = field("department",
			simpleType(CostCenterComplete.class));

	/**
	 * As with department, which uses CostCenterComplete, each Class passed to simpleType follows
	 * the declared field type rather than the field's name.
	 */
	public static final DtoField<RestaurantComplete> restaurant = field("restaurant",
			simpleType(RestaurantComplete.class));

	public static final DtoField<String> name = field("name", simpleType(String.class));

	public static final DtoField<WeeklyPlanStateE> planState = field("planState", simpleType(WeeklyPlanStateE.class));

	public static final DtoField<String> calendarWeek = field("calendarWeek", simpleType(String.class));

}

/*
 * Lists every field a WeeklyPlanComplete carries as a typed constant: the six base entries also
 * found in WeeklyPlanReference_, the seven WeeklyPlanLight fields and its own five, eighteen in
 * all. The class is final and extends DtoModelFactory directly, so it cannot inherit
 * WeeklyPlanLight_'s constants and repeats them instead. Adding a field to WeeklyPlanLight
 * therefore means updating both metamodel classes.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.dtos.production_new.jobs.JobComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.productiontargets.ProductionTargetComplete;
import ch.selsalia.pegasus.server.core.dtos.restaurant.RestaurantComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;
import java.util.List;

public final class WeeklyPlanComplete_ extends DtoModelFactory {

	private WeeklyPlanComplete_() {
	}

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	/**
	 * deleteTime, deleteUser, isDeleted and eligibleLocations are not declared in the WeeklyPlan
	 * classes themselves, whose chain starts at ALocalizedDeletableDTO.
	 */
	public static final DtoField<Timestamp> deleteTime = field("deleteTime", simpleType(Timestamp.class));

	public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));

	public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));

	/**
	 * Collection fields use collectionType with the container class and a simpleType for the
	 * element class. Since List.class is a raw class literal, the DtoField generic parameter is
	 * the only place where List<LocationComplete> is spelled out.
	 */
	public static final DtoField<List<LocationComplete>> eligibleLocations = field("eligibleLocations",
			collectionType(List.class, simpleType(LocationComplete.class)));

	public static final DtoField<PeriodComplete> period = field("period", simpleType(PeriodComplete.class));

	public static final DtoField<CustomerLight> customer = field("customer", simpleType(CustomerLight.class));

	public static final DtoField<CostCenterComplete> department = field("department",
			simpleType(CostCenterComplete.class));

	public static final DtoField<RestaurantComplete> restaurant = field("restaurant",
			simpleType(RestaurantComplete.class));

	public static final DtoField<String> name = field("name", simpleType(String.class));

	public static final DtoField<WeeklyPlanStateE> planState = field("planState", simpleType(WeeklyPlanStateE.class));

	public static final DtoField<String> calendarWeek = field("calendarWeek", simpleType(String.class));

	/**
	 * The four list fields of WeeklyPlanComplete follow the same collectionType pattern, so their
	 * element classes must agree with the generic types on the DTO's own fields.
	 */
	public static final DtoField<List<JobComplete>> jobs = field("jobs",
			collectionType(List.class, simpleType(JobComplete.class)));

	public static final DtoField<List<FlightLight>> flights = field("flights",
			collectionType(List.class, simpleType(FlightLight.class)));

	public static final DtoField<List<ProductionTargetComplete>> productionTargets = field("productionTargets",
			collectionType(List.class, simpleType(ProductionTargetComplete.class)));

	public static final DtoField<List<FoodContainerComplete>> foodContainers = field("foodContainers",
			collectionType(List.class, simpleType(FoodContainerComplete.class)));

	/**
	 * description is the only scalar field that WeeklyPlanComplete adds.
	 */
	public static final DtoField<String> description = field("description", simpleType(String.class));

}

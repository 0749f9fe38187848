/*
 * Describes each property of FlightScheduleLight as a typed DtoField constant. Each constant is
 * built once at class load by the field, simpleType and collectionType helpers inherited from
 * DtoModelFactory. The private constructor keeps the class a holder of static constants only. Each
 * constant pairs a property name string with a type descriptor, and a list property wraps its
 * element's simple type in collectionType(List.class, ...).
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.FlightCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Time;
import java.sql.Timestamp;
import java.util.List;

public final class FlightScheduleLight_ extends DtoModelFactory {

	private FlightScheduleLight_() {

	}

	/**
	 * The first six entries, clientOId through eligibleLocations, repeat those in
	 * FlightScheduleReference_ and cover properties that FlightScheduleLight does not declare
	 * itself.
	 */
	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<Timestamp> deleteTime = field("deleteTime", simpleType(Timestamp.class));
	public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));
	public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));
	public static final DtoField<List<LocationComplete>> eligibleLocations = field("eligibleLocations",
			collectionType(List.class, simpleType(LocationComplete.class)));
	/**
	 * From here on, the names match the seventeen fields of FlightScheduleLight in spelling and
	 * order, so a field renamed or added there needs the same change here to keep the two matched.
	 */
	public static final DtoField<CustomerLight> customer = field("customer", simpleType(CustomerLight.class));
	public static final DtoField<List<Boolean>> daysOfWeek = field("daysOfWeek",
			collectionType(List.class, simpleType(Boolean.class)));
	public static final DtoField<StowingListConfigurationComplete> defaultStowingList = field("defaultStowingList",
			simpleType(StowingListConfigurationComplete.class));
	public static final DtoField<String> inboundCode = field("inboundCode", simpleType(String.class));
	public static final DtoField<String> outboundCode = field("outboundCode", simpleType(String.class));
	public static final DtoField<List<FlightScheduleLegComplete>> legs = field("legs",
			collectionType(List.class, simpleType(FlightScheduleLegComplete.class)));
	/**
	 * These are Time descriptors to match the java.sql.Time fields, whereas
	 * FlightScheduleViewLight stores its sta and std as Timestamp.
	 */
	public static final DtoField<Time> sta = field("sta", simpleType(Time.class));
	public static final DtoField<Time> std = field("std", simpleType(Time.class));
	public static final DtoField<FlightTypeE> flightType = field("flightType", simpleType(FlightTypeE.class));
	public static final DtoField<PeriodComplete> period = field("period", simpleType(PeriodComplete.class));
	public static final DtoField<ModificationStateE> state = field("state", simpleType(ModificationStateE.class));
	public static final DtoField<Boolean> autoCheckout = field("autoCheckout", simpleType(Boolean.class));
	public static final DtoField<FlightCategoryComplete> category = field("category",
			simpleType(FlightCategoryComplete.class));
	public static final DtoField<Integer> number = field("number", simpleType(Integer.class));
	public static final DtoField<String> shortFlightCode = field("shortFlightCode", simpleType(String.class));
	public static final DtoField<Boolean> excludeFromKitchenForecast = field("excludeFromKitchenForecast",
			simpleType(Boolean.class));
	public static final DtoField<Time> kitchenReadyTime = field("kitchenReadyTime", simpleType(Time.class));

}

/*
 * Describes each property of FlightScheduleSearchConfiguration as a typed DtoField constant, so
 * code can name a property by a constant carrying its value type instead of a raw string. Every
 * constant is built once when the class loads, from the property name and a type descriptor made
 * with the inherited field, simpleType and collectionType helpers. The string names repeat the
 * configuration class's field names, so renaming a field there requires changing the matching
 * string here.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightTypeE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateReference;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AirportComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.FlightCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.HaulTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TimePeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class FlightScheduleSearchConfiguration_ extends DtoModelFactory {

	/**
	 * List-valued property: collectionType combines the List container with the LocationComplete
	 * element descriptor.
	 */
	public static final DtoField<List<LocationComplete>> locations = field("locations",
			collectionType(List.class, simpleType(LocationComplete.class)));

	public static final DtoField<String> flightNumber = field("flightNumber", simpleType(String.class));

	public static final DtoField<CustomerLight> customer = field("customer", simpleType(CustomerLight.class));

	public static final DtoField<TimePeriodComplete> departure = field("departure",
			simpleType(TimePeriodComplete.class));

	public static final DtoField<PeriodComplete> flightPeriod = field("flightPeriod",
			simpleType(PeriodComplete.class));

	public static final DtoField<FlightTypeE> flightType = field("flightType", simpleType(FlightTypeE.class));

	public static final DtoField<ModificationStateE> state = field("state", simpleType(ModificationStateE.class));

	public static final DtoField<HandlingCostComplete> handling = field("handling",
			simpleType(HandlingCostComplete.class));

	/**
	 * Uses the Boolean wrapper class, matching the nullable Boolean field of the configuration
	 * class rather than a primitive.
	 */
	public static final DtoField<Boolean> autoCheckout = field("autoCheckout", simpleType(Boolean.class));

	public static final DtoField<HaulTypeComplete> haulType = field("haulType", simpleType(HaulTypeComplete.class));

	public static final DtoField<FlightCategoryComplete> category = field("category",
			simpleType(FlightCategoryComplete.class));

	public static final DtoField<Integer> number = field("number", simpleType(Integer.class));

	public static final DtoField<StowingListConfigurationComplete> defaultStowingList = field("defaultStowingList",
			simpleType(StowingListConfigurationComplete.class));

	public static final DtoField<AirportComplete> deliveryAirport = field("deliveryAirport",
			simpleType(AirportComplete.class));

	/**
	 * Declared like locations, as a List of HaulTypeComplete built through collectionType, whereas
	 * haulType above is a single value.
	 */
	public static final DtoField<List<HaulTypeComplete>> haulTypeList = field("haulTypeList",
			collectionType(List.class, simpleType(HaulTypeComplete.class)));

	public static final DtoField<Boolean> showNullHaulTypes = field("showNullHaulTypes", simpleType(Boolean.class));

	public static final DtoField<StowingListTemplateReference> stowingList = field("stowingList",
			simpleType(StowingListTemplateReference.class));

	/**
	 * Private and empty, so the class is only a holder for its static constants.
	 */
	private FlightScheduleSearchConfiguration_() {

	}
}

/*
 * Static metamodel for FlightSearchConfiguration. Each public constant pairs a property name
 * string with a type descriptor built by the inherited field, simpleType and collectionType
 * factories, and its generic parameter fixes the Java type of that property at compile time. The
 * constants are created once, in declaration order, when the class is first loaded, and are only
 * read statically. In the other metamodels of this package each name string equals a field name of
 * the matching configuration class, so renaming a property means changing its string here too.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class FlightSearchConfiguration_ extends DtoModelFactory {

	/**
	 * List-valued properties are described as collectionType(List.class, elementType), which keeps
	 * the element type separate from the container. Every metamodel in this package starts with
	 * this same locations entry.
	 */
	public static final DtoField<java.util.List<ch.selsalia.pegasus.server.core.dtos.system.LocationComplete>> locations = field(
			"locations",
			collectionType(java.util.List.class, simpleType(ch.selsalia.pegasus.server.core.dtos.system.LocationComplete.class)));

	/**
	 * The flight number is described as a plain String; customsDocumentId further down is the
	 * other String search key.
	 */
	public static final DtoField<java.lang.String> flightNumber = field("flightNumber", simpleType(java.lang.String.class));

	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightStateE> flightState = field(
			"flightState", simpleType(ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightStateE.class));

	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight> customer = field("customer",
			simpleType(ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight.class));

	/**
	 * lastUpdate and dayTimePeriod both use TimestampPeriodComplete, while dayPeriod uses
	 * PeriodComplete, so the two day ranges are described with different period types and cannot
	 * be swapped.
	 */
	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.masterdata.TimestampPeriodComplete> lastUpdate = field(
			"lastUpdate", simpleType(ch.selsalia.pegasus.server.core.dtos.masterdata.TimestampPeriodComplete.class));

	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightTypeE> flightType = field("flightType",
			simpleType(ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightTypeE.class));

	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.invoice.RetailInvoiceStateE> retailInvoiceState = field(
			"retailInvoiceState", simpleType(ch.selsalia.pegasus.server.core.dtos.invoice.RetailInvoiceStateE.class));

	/**
	 * Flags such as this one are typed as the boxed java.lang.Boolean, so the described property
	 * can hold null as well as true and false.
	 */
	public static final DtoField<java.lang.Boolean> hasSobIrregularity = field("hasSobIrregularity",
			simpleType(java.lang.Boolean.class));

	/**
	 * updatedAfter is a single java.sql.Timestamp point rather than a period, unlike lastUpdate
	 * above.
	 */
	public static final DtoField<java.sql.Timestamp> updatedAfter = field("updatedAfter", simpleType(java.sql.Timestamp.class));

	public static final DtoField<java.lang.Boolean> closedForTransaction = field("closedForTransaction",
			simpleType(java.lang.Boolean.class));

	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete> dayPeriod = field("dayPeriod",
			simpleType(ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete.class));

	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.masterdata.TimestampPeriodComplete> dayTimePeriod = field(
			"dayTimePeriod", simpleType(ch.selsalia.pegasus.server.core.dtos.masterdata.TimestampPeriodComplete.class));

	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.masterdata.FlightCategoryComplete> category = field("category",
			simpleType(ch.selsalia.pegasus.server.core.dtos.masterdata.FlightCategoryComplete.class));

	/**
	 * flightStdSta and stowageType are typed by enums nested in FlightSearchConfiguration itself,
	 * FLIGHT_STD_STA and STOWAGE_TYPE_COLUMN, rather than by enums from the other dto packages.
	 */
	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.search.FlightSearchConfiguration.FLIGHT_STD_STA> flightStdSta = field(
			"flightStdSta", simpleType(ch.selsalia.pegasus.server.core.dtos.search.FlightSearchConfiguration.FLIGHT_STD_STA.class));

	public static final DtoField<java.lang.Boolean> isInvoiced = field("isInvoiced", simpleType(java.lang.Boolean.class));

	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceTypeE> searchedType = field("searchedType",
			simpleType(ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceTypeE.class));

	public static final DtoField<java.lang.Boolean> invertState = field("invertState", simpleType(java.lang.Boolean.class));

	public static final DtoField<java.lang.Boolean> onlyOpenFlights = field("onlyOpenFlights",
			simpleType(java.lang.Boolean.class));

	public static final DtoField<java.lang.Boolean> ignoreCancelledFlights = field("ignoreCancelledFlights",
			simpleType(java.lang.Boolean.class));

	public static final DtoField<java.lang.Boolean> autoCheckout = field("autoCheckout", simpleType(java.lang.Boolean.class));

	public static final DtoField<java.lang.Boolean> hasStockTransactions = field("hasStockTransactions",
			simpleType(java.lang.Boolean.class));

	public static final DtoField<java.lang.Boolean> hasIrregularity = field("hasIrregularity", simpleType(java.lang.Boolean.class));

	public static final DtoField<java.lang.Boolean> approvedState = field("approvedState", simpleType(java.lang.Boolean.class));

	public static final DtoField<java.lang.Boolean> hasSubstitions = field("hasSubstitions", simpleType(java.lang.Boolean.class));

	public static final DtoField<java.lang.Boolean> aisPrintNeeded = field("aisPrintNeeded", simpleType(java.lang.Boolean.class));

	/**
	 * paxType describes a PaxFigureTypeComplete reference, and paxTypeFinalOnly further down is a
	 * separate Boolean property; nothing in this metamodel links the two.
	 */
	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.masterdata.PaxFigureTypeComplete> paxType = field("paxType",
			simpleType(ch.selsalia.pegasus.server.core.dtos.masterdata.PaxFigureTypeComplete.class));

	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.masterdata.AirportComplete> deliveryAirport = field(
			"deliveryAirport", simpleType(ch.selsalia.pegasus.server.core.dtos.masterdata.AirportComplete.class));

	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.search.FlightSearchConfiguration.STOWAGE_TYPE_COLUMN> stowageType = field(
			"stowageType", simpleType(ch.selsalia.pegasus.server.core.dtos.search.FlightSearchConfiguration.STOWAGE_TYPE_COLUMN.class));

	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.masterdata.HaulTypeComplete> haulType = field("haulType",
			simpleType(ch.selsalia.pegasus.server.core.dtos.masterdata.HaulTypeComplete.class));

	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.flightschedule.ReturnsCountStateE> rcState = field("rcState",
			simpleType(ch.selsalia.pegasus.server.core.dtos.flightschedule.ReturnsCountStateE.class));

	/**
	 * haulTypeList is described independently of the single haulType above. The two constants
	 * carry different types, HaulTypeComplete and a List of HaulTypeComplete, and nothing here
	 * relates them.
	 */
	public static final DtoField<java.util.List<ch.selsalia.pegasus.server.core.dtos.masterdata.HaulTypeComplete>> haulTypeList = field(
			"haulTypeList", collectionType(java.util.List.class,
					simpleType(ch.selsalia.pegasus.server.core.dtos.masterdata.HaulTypeComplete.class)));

	public static final DtoField<java.lang.Boolean> showNullHaulTypes = field("showNullHaulTypes",
			simpleType(java.lang.Boolean.class));

	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.sob.SalesOnBoardStateE> sobState = field("sobState",
			simpleType(ch.selsalia.pegasus.server.core.dtos.sob.SalesOnBoardStateE.class));

	/**
	 * upToDate uses java.sql.Date whereas updatedAfter uses java.sql.Timestamp, so code reading
	 * both through this metamodel gets two different SQL types.
	 */
	public static final DtoField<java.sql.Date> upToDate = field("upToDate", simpleType(java.sql.Date.class));

	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostComplete> handling = field("handling",
			simpleType(ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostComplete.class));

	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateReference> stowingListTemplate = field(
			"stowingListTemplate",
			simpleType(ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateReference.class));

	public static final DtoField<java.lang.Boolean> hasRetailInMotionData = field("hasRetailInMotionData",
			simpleType(java.lang.Boolean.class));

	public static final DtoField<java.lang.Boolean> paxTypeFinalOnly = field("paxTypeFinalOnly",
			simpleType(java.lang.Boolean.class));

	public static final DtoField<java.lang.String> customsDocumentId = field("customsDocumentId",
			simpleType(java.lang.String.class));

	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.masterdata.CustomsDocumentTypeComplete> customsDocumentType = field(
			"customsDocumentType",
			simpleType(ch.selsalia.pegasus.server.core.dtos.masterdata.CustomsDocumentTypeComplete.class));

	public static final DtoField<java.lang.Boolean> hasGroTransactions = field("hasGroTransactions",
			simpleType(java.lang.Boolean.class));

	public static final DtoField<java.lang.Boolean> retailInMotionCheckoutDone = field("retailInMotionCheckoutDone",
			simpleType(java.lang.Boolean.class));

	public static final DtoField<java.lang.Boolean> retailInMotionCheckinDone = field("retailInMotionCheckinDone",
			simpleType(java.lang.Boolean.class));

	public static final DtoField<java.lang.Boolean> checkoutPerformed = field("checkoutPerformed",
			simpleType(java.lang.Boolean.class));

	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft.AircraftComplete> aircraft = field(
			"aircraft", simpleType(ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft.AircraftComplete.class));

	/**
	 * searchFlightType takes FlightSearchTypeE, whose two constants FLIGHT_CODE and
	 * CUSTOMS_DOCUMENT_ID line up with the flightNumber and customsDocumentId string properties
	 * declared in this class.
	 */
	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.search.FlightSearchTypeE> searchFlightType = field(
			"searchFlightType", simpleType(ch.selsalia.pegasus.server.core.dtos.search.FlightSearchTypeE.class));

	/**
	 * Declared as DtoField<Boolean> without the java.lang prefix, which is the same type as every
	 * other flag here, so it behaves exactly like them.
	 */
	public static final DtoField<Boolean> fromRetailModule = field("fromRetailModule", simpleType(java.lang.Boolean.class));

	public static final DtoField<java.lang.Boolean> edelweissPaxUpdate = field("edelweissPaxUpdate",
			simpleType(java.lang.Boolean.class));

	public static final DtoField<java.lang.Boolean> filterByRestaurant = field("filterByRestaurant",
			simpleType(java.lang.Boolean.class));

	/**
	 * possibleRestaurants is the third list-valued property, with RestaurantComplete elements. It
	 * sits beside the filterByRestaurant flag, but the metamodel keeps them as unrelated
	 * constants.
	 */
	public static final DtoField<java.util.List<ch.selsalia.pegasus.server.core.dtos.restaurant.RestaurantComplete>> possibleRestaurants = field(
			"possibleRestaurants", collectionType(java.util.List.class,
					simpleType(ch.selsalia.pegasus.server.core.dtos.restaurant.RestaurantComplete.class)));

	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.supply.SalesPersonComplete> salesPerson = field("salesPerson",
			simpleType(ch.selsalia.pegasus.server.core.dtos.supply.SalesPersonComplete.class));

	public static final DtoField<java.lang.Boolean> flightOrderReceived = field("flightOrderReceived",
			simpleType(java.lang.Boolean.class));

	/**
	 * With the class final and this constructor private, no instance can be made and the constants
	 * are only ever reached statically.
	 */
	private FlightSearchConfiguration_() {
	}

}

/*
 * Holds the filters for a search over flight schedules, with FlightScheduleLight results, and JAXB
 * binds its fields directly while writing the scalar filters as XML attributes. Most members are
 * plain getters and setters. setFlightNumber is the exception: it passes the value through the
 * inherited limitString before storing it. getSearchConfig reads a subset of the filters back as
 * localized label and value pairs. getDefaultSortColumn names OUTBOUND_CODE as the default
 * ordering.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleLight;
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
import ch.selsalia.pegasus.server.core.general.SearchImplType;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.util.Tuple;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class FlightScheduleSearchConfiguration
		extends ADtoSearchConfiguration<FlightScheduleLight, FlightScheduleSearchConfiguration.FLIGHT_SCHEDULE_COLUMN> {

	/**
	 * Columns a flight schedule result can be sorted by; the base type is parameterized with this
	 * enum.
	 */
	public enum FLIGHT_SCHEDULE_COLUMN {
		AIRLINE, OUTBOUND_CODE, STD, STA, INBOUND_CODE, STOWING_LIST, PERIOD, STATE, OPDAYS, NUMBER
	}

	/**
	 * Written as an XML attribute rather than an element; the same holds for autoCheckout, number
	 * and showNullHaulTypes.
	 */
	@XmlAttribute
	private String flightNumber;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private CustomerLight customer;

	private TimePeriodComplete departure;

	private PeriodComplete flightPeriod;

	private FlightTypeE flightType;

	private ModificationStateE state;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private HandlingCostComplete handling;

	/**
	 * Three-state filter: TRUE, FALSE or null, and getSearchConfig reports null as All.
	 */
	@XmlAttribute
	private Boolean autoCheckout;

	private HaulTypeComplete haulType;

	private FlightCategoryComplete category;

	@XmlAttribute
	private Integer number;

	private StowingListConfigurationComplete defaultStowingList;

	private AirportComplete deliveryAirport;

	/**
	 * Starts as an empty list, so getHaulTypeList returns a usable list until setHaulTypeList
	 * replaces it, possibly with null.
	 */
	private List<HaulTypeComplete> haulTypeList = new ArrayList<>();

	/**
	 * Defaults to FALSE rather than null, so a fresh instance has a definite value here.
	 */
	@XmlAttribute
	private Boolean showNullHaulTypes = Boolean.FALSE;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private StowingListTemplateReference stowingList;

	public AirportComplete getDeliveryAirport() {
		return deliveryAirport;
	}

	public void setDeliveryAirport(AirportComplete deliveryAirport) {
		this.deliveryAirport = deliveryAirport;
	}

	public void setStowingList(StowingListTemplateReference stowingList) {
		this.stowingList = stowingList;
	}

	public StowingListTemplateReference getStowingList() {
		return stowingList;
	}

	/**
	 * Returns the fixed FLIGHT_SCHEDULE tag, identical for every instance.
	 */
	public SearchImplType getIdentifier() {
		return SearchImplType.FLIGHT_SCHEDULE;
	}

	public ModificationStateE getState() {
		return state;
	}

	public void setState(ModificationStateE state) {
		this.state = state;
	}

	public String getFlightNumber() {
		return flightNumber;
	}

	/**
	 * Stores whatever limitString returns for the argument, so getFlightNumber is not guaranteed
	 * to give back exactly the value passed in.
	 */
	public void setFlightNumber(String flightNumber) {
		this.flightNumber = limitString(flightNumber);
	}

	public CustomerLight getCustomer() {
		return customer;
	}

	public void setCustomer(CustomerLight customer) {
		this.customer = customer;
	}

	public TimePeriodComplete getDeparture() {
		return departure;
	}

	public void setDeparture(TimePeriodComplete departure) {
		this.departure = departure;
	}

	public PeriodComplete getFlightPeriod() {
		return flightPeriod;
	}

	public void setFlightPeriod(PeriodComplete flightPeriod) {
		this.flightPeriod = flightPeriod;
	}

	public FlightTypeE getFlightType() {
		return flightType;
	}

	public void setFlightType(FlightTypeE flightType) {
		this.flightType = flightType;
	}

	@Override
	public FLIGHT_SCHEDULE_COLUMN getDefaultSortColumn() {
		// the outbound code is the default sort column for flight schedules
		return FLIGHT_SCHEDULE_COLUMN.OUTBOUND_CODE;
	}

	public void setHandling(HandlingCostComplete handling) {
		this.handling = handling;
	}

	public HandlingCostComplete getHandling() {
		return handling;
	}

	public Boolean getAutoCheckout() {
		return autoCheckout;
	}

	public void setAutoCheckout(Boolean autoCheckout) {
		this.autoCheckout = autoCheckout;
	}

	public HaulTypeComplete getHaulType() {
		return haulType;
	}

	public void setHaulType(HaulTypeComplete haulType) {
		this.haulType = haulType;
	}

	public FlightCategoryComplete getCategory() {
		return category;
	}

	public void setCategory(FlightCategoryComplete category) {
		this.category = category;
	}

	public Integer getNumber() {
		return number;
	}

	public void setNumber(Integer number) {
		this.number = number;
	}

	public StowingListConfigurationComplete getDefaultStowingList() {
		return defaultStowingList;
	}

	public void setDefaultStowingList(StowingListConfigurationComplete defaultStowingList) {
		this.defaultStowingList = defaultStowingList;
	}

	/**
	 * Builds five label and value pairs in fixed order: flight number, customer code, departure
	 * start time, auto-checkout and category code. The flight number is added as is and can be
	 * null. The others fall back to an empty string when the object is null, or for departure when
	 * its start time is null. Filters such as flightPeriod, state, haulType and stowingList are
	 * not reported.
	 */
	public List<Tuple<String, String>> getSearchConfig() {
		List<Tuple<String, String>> configs = new ArrayList<Tuple<String, String>>();
		configs.add(new Tuple<String, String>(Words.FlightNumber, this.getFlightNumber()));
		configs.add(new Tuple<String, String>(Words.Customer,
				this.getCustomer() != null ? this.getCustomer().getCode() : ""));
		configs.add(new Tuple<String, String>(Words.Departure,
				this.getDeparture() != null
						? this.getDeparture().getStartTime() != null ? this.getDeparture().getStartTime().toString()
								: ""
						: ""));
		// Maps the three states to words: TRUE gives Yes, null gives All and FALSE gives NoAnswer.
		// Calling Boolean.TRUE.equals keeps a null value from being unboxed.
		configs.add(new Tuple<String, String>(Words.AutoCheckout,
				Boolean.TRUE.equals(getAutoCheckout()) ? Words.Yes
						: (this.getAutoCheckout() == null ? Words.All : Words.NoAnswer)));
		configs.add(new Tuple<String, String>(Words.Category,
				this.getCategory() != null ? this.getCategory().getCode() : ""));
		return configs;
	}

	public List<HaulTypeComplete> getHaulTypeList() {
		return haulTypeList;
	}

	public void setHaulTypeList(List<HaulTypeComplete> haulTypeList) {
		this.haulTypeList = haulTypeList;
	}

	public Boolean getShowNullHaulTypes() {
		return showNullHaulTypes;
	}

	public void setShowNullHaulTypes(Boolean showNullHaulTypes) {
		this.showNullHaulTypes = showNullHaulTypes;
	}

}

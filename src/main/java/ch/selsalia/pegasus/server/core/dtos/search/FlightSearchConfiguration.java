/*
 * Carries the filter criteria a client sends for a flight search, plus a readable summary of the
 * criteria that are set. Instances travel as XML through JAXB with field access: fields marked as
 * attributes become XML attributes, the rest become child elements, and the two SQL date fields go
 * through adapters. Most members are plain accessor pairs with no checks. Only the flight number,
 * the customs document id and the up-to date are transformed on the way in. getSearchConfig reads
 * the current field values through the getters, turns them into label/value pairs and appends the
 * haul type rows from getHaulTypeConfig at the end.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightStateE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightTypeE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.ReturnsCountStateE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft.AircraftComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateReference;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostComplete;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceTypeE;
import ch.selsalia.pegasus.server.core.dtos.invoice.RetailInvoiceStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AirportComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CustomsDocumentTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.FlightCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.HaulTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PaxFigureTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TimestampPeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.restaurant.RestaurantComplete;
import ch.selsalia.pegasus.server.core.dtos.sob.SalesOnBoardStateE;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.supply.SalesPersonComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlDateAdapter;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.core.general.SearchImplType;
import ch.selsalia.pegasus.server.core.util.Tuple;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

/**
 * FlightLight is the result row type handed to the generic base configuration. FLIGHT_COLUMN is
 * the type getDefaultSortColumn returns.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class FlightSearchConfiguration extends
		ADtoSearchConfiguration<FlightLight, FlightSearchConfiguration.FLIGHT_COLUMN> {

	/**
	 * Serialized as an XML attribute. The setter stores the result of the inherited limitString
	 * rather than the raw argument. With field access, JAXB unmarshalling writes this field
	 * directly without calling the setter.
	 */
	@XmlAttribute
	private String flightNumber;

	private FlightStateE flightState;

	@ClientLogicNodeMode(type=ClientLogicNodeModes.PROXYNODE)
	private CustomerLight customer;

	private TimestampPeriodComplete lastUpdate;

	private FlightTypeE flightType;
	
	private RetailInvoiceStateE retailInvoiceState;
	
	/**
	 * The Boolean wrapper filters here and below can be null, true or false. For auto checkout,
	 * stock transactions and irregularity, getSearchConfig reports null as "all", true as "yes"
	 * and false as "no".
	 */
	@XmlAttribute
	private Boolean hasSobIrregularity;
	
	/**
	 * Marshalled through SqlTimestampAdapter instead of JAXB's default binding.
	 */
	@XmlJavaTypeAdapter(SqlTimestampAdapter.class)
	private Timestamp updatedAfter;
	
	@XmlAttribute
	private Boolean closedForTransaction;

	private PeriodComplete dayPeriod;

	private TimestampPeriodComplete dayTimePeriod;

	private FlightCategoryComplete category;

	private FLIGHT_STD_STA flightStdSta;

	@XmlAttribute
	private Boolean isInvoiced;
	private InvoiceTypeE searchedType;

	/**
	 * Initialized to false, so unlike most Boolean filters here it is non-null on a fresh
	 * instance.
	 */
	@XmlAttribute
	private Boolean invertState = false;

	/**
	 * Still read by getSearchConfig, where true replaces the flight state text with "All (except
	 * Planned)". The false initializer matters because that method unboxes this value.
	 */
	@Deprecated
	@XmlAttribute
	private Boolean onlyOpenFlights = false;

	@XmlAttribute
	private Boolean ignoreCancelledFlights = false;
	
	
	@XmlAttribute
	private Boolean autoCheckout;

	@XmlAttribute
	private Boolean hasStockTransactions;

	@XmlAttribute
	private Boolean hasIrregularity;

	@XmlAttribute
	private Boolean approvedState;

	@XmlAttribute
	private Boolean hasSubstitions;

	@XmlAttribute
	private Boolean aisPrintNeeded;
	
	private PaxFigureTypeComplete paxType;
	private AirportComplete deliveryAirport;
	
	
	/**
	 * Defaults to ALL, so a fresh configuration summarizes its stowage type as "All" rather than
	 * an empty string.
	 */
	private STOWAGE_TYPE_COLUMN stowageType = STOWAGE_TYPE_COLUMN.ALL;
	
	@ClientLogicNodeMode(type=ClientLogicNodeModes.PROXYNODE)
	private HaulTypeComplete haulType;

	@ClientLogicNodeMode(type=ClientLogicNodeModes.PROXYNODE)
	private ReturnsCountStateE rcState;

	/**
	 * Starts as an empty mutable list. The getter hands out this same list and the setter stores
	 * the given reference, so callers that add to the returned list change this configuration
	 * directly.
	 */
	private List<HaulTypeComplete> haulTypeList = new ArrayList<>();
	
	/**
	 * Unboxed by getHaulTypeConfig, so it starts as FALSE rather than null.
	 */
	@XmlAttribute
	private Boolean showNullHaulTypes = Boolean.FALSE;
	
	private SalesOnBoardStateE sobState;

	/**
	 * Marshalled through SqlDateAdapter. Values set in code arrive through setUpToDate, which
	 * transforms them before storing.
	 */
	@XmlJavaTypeAdapter(SqlDateAdapter.class)
	private Date upToDate;

	@ClientLogicNodeMode(type=ClientLogicNodeModes.PROXYNODE)
	private HandlingCostComplete handling;
	
	@ClientLogicNodeMode(type=ClientLogicNodeModes.PROXYNODE)
	private StowingListTemplateReference stowingListTemplate;
	
	@XmlAttribute
	private Boolean hasRetailInMotionData;
	
	@XmlAttribute
	private Boolean paxTypeFinalOnly;
	
	@XmlAttribute
	private String customsDocumentId;
	
	private CustomsDocumentTypeComplete customsDocumentType;
	
	@XmlAttribute
	private Boolean hasGroTransactions;
	
	@XmlAttribute
	private Boolean retailInMotionCheckoutDone;
	
	@XmlAttribute
	private Boolean retailInMotionCheckinDone;
	
	@XmlAttribute
	private Boolean checkoutPerformed;
	
	private AircraftComplete aircraft;
	
	/**
	 * Defaults to FLIGHT_CODE when a caller never sets a search type.
	 */
	private FlightSearchTypeE searchFlightType = FlightSearchTypeE.FLIGHT_CODE;
	
	/**
	 * Primitive, so it is false unless set and can never be null. Under field access it is still
	 * written to XML, as an element.
	 */
	private boolean fromRetailModule;
	
	@XmlAttribute
	private Boolean edelweissPaxUpdate;
	
	@XmlAttribute
	private Boolean filterByRestaurant;
	
	/**
	 * Follows the same sharing rule as haulTypeList: the list instance is exposed and replaced by
	 * reference, never copied here.
	 */
	private List<RestaurantComplete> possibleRestaurants = new ArrayList<>();
	
	
	@ClientLogicNodeMode(type=ClientLogicNodeModes.PROXYNODE)
	private SalesPersonComplete salesPerson;
	
	@XmlAttribute
	private Boolean flightOrderReceived;

	public Boolean getFilterByRestaurant() {
    	return filterByRestaurant;
    }

	public void setFilterByRestaurant(Boolean filterByRestaurant) {
    	this.filterByRestaurant = filterByRestaurant;
    }

	public List<RestaurantComplete> getPossibleRestaurants() {
    	return possibleRestaurants;
    }

	public void setPossibleRestaurants(List<RestaurantComplete> possibleRestaurants) {
    	this.possibleRestaurants = possibleRestaurants;
    }

	public Boolean getEdelweissPaxUpdate() {
    	return edelweissPaxUpdate;
    }

	public void setEdelweissPaxUpdate(Boolean edelweissPaxUpdate) {
    	this.edelweissPaxUpdate = edelweissPaxUpdate;
    }

	public AirportComplete getDeliveryAirport() {
    	return deliveryAirport;
    }

	public void setDeliveryAirport(AirportComplete deliveryAirport) {
    	this.deliveryAirport = deliveryAirport;
    }

	public void setFromRetailModule(boolean fromRetailModule) {
    	this.fromRetailModule = fromRetailModule;
    }

	public boolean isFromRetailModule() {
    	return fromRetailModule;
    }

	public AircraftComplete getAircraft() {
    	return aircraft;
    }

	public void setAircraft(AircraftComplete aircraft) {
    	this.aircraft = aircraft;
    }

	public Boolean getCheckoutPerformed() {
    	return checkoutPerformed;
    }

	public void setCheckoutPerformed(Boolean checkoutPerformed) {
    	this.checkoutPerformed = checkoutPerformed;
    }

	public void setFlightOrderReceived(Boolean flightOrderReceived) {
	    this.flightOrderReceived = flightOrderReceived;
    }
	
	public Boolean getFlightOrderReceived() {
		return flightOrderReceived;
	}
	
	public Boolean getClosedForTransaction() {
		return closedForTransaction;
	}
	
	public void setClosedForTransaction(Boolean closedForTransaction) {
		this.closedForTransaction = closedForTransaction;
	}
	
	public Timestamp getUpdatedAfter() {
	    return updatedAfter;
    }
	
	public void setUpdatedAfter(Timestamp updatedAfter) {
	    this.updatedAfter = updatedAfter;
    }

	/**
	 * toString maps each constant to a display label; for example, staStd gives "std and sta".
	 */
	public static enum FLIGHT_STD_STA {
		stdOnly, staOnly, staStd;

		@Override
		public String toString() {
			switch (this) {
				case stdOnly:
					return "std";
				case staOnly:
					return "sta";
				case staStd:
					return "std and sta";
				default:
					return null;
			}
		}
	}

	/**
	 * Only PLANNED_DEPARTURE is referenced in this class, as the default sort column. The other
	 * constants are values the base class's second type argument can take.
	 */
	public static enum FLIGHT_COLUMN {
		STATE, OUTBOUND_CODE, PLANNED_DEPARTURE, CARRIER, STOWINGLIST, LAST_UPDATE, DISPATCH, PLANNED_ARRIVAL, INBOUND_CODE, CATEGORY, TRACKING_NUMBER, CUSTOMS_ORDER_ID, SALES_PERSON, CHECKOUT_LAST_UPDATE, CHECKOUT, RESTAURANT, FLIGHT_ORDER_RECEIVED
	}

	/**
	 * toString gives the label shown in the "Stowage Type" row of getSearchConfig. REGULAR reads
	 * "No Sales on Board" and ALL reads "All".
	 */
	public static enum STOWAGE_TYPE_COLUMN {
		SALES_ON_BOARD, REGULAR, ALL;

		@Override
		public String toString() {
			switch (this) {
				case SALES_ON_BOARD:
					return "Sales on Board";
				case REGULAR:
					return "No Sales on Board";
				case ALL:
					return "All";
				default:
					return "";
			}
		}
	}
	
	public Boolean getRetailInMotionCheckoutDone() {
		return retailInMotionCheckoutDone;
	}

	public void setRetailInMotionCheckoutDone(Boolean retailInMotionCheckoutDone) {
		this.retailInMotionCheckoutDone = retailInMotionCheckoutDone;
	}
	
	public Boolean getRetailInMotionCheckinDone() {
		return retailInMotionCheckinDone;
	}

	public void setRetailInMotionCheckinDone(Boolean retailInMotionCheckinDone) {
		this.retailInMotionCheckinDone = retailInMotionCheckinDone;
	}

	/**
	 * Returns the same fixed tag for this configuration kind, whatever the field values are.
	 */
	public SearchImplType getIdentifier() {
		return SearchImplType.FLIGHT;
	}

	/**
	 * Always returns PLANNED_DEPARTURE, independent of any stored filter.
	 */
	@Override
	public FLIGHT_COLUMN getDefaultSortColumn() {
		return FLIGHT_COLUMN.PLANNED_DEPARTURE;
	}

	public Date getUpToDate() {
		return upToDate;
	}

	/**
	 * The given date becomes the end of a period starting at new Date(0), and the stored value is
	 * that period's end date as PeriodComplete reports it. Any adjustment PeriodComplete makes to
	 * end dates therefore also applies here, and the getter returns that result, not the raw
	 * argument.
	 */
	public void setUpToDate(Date uptoDate) {
		this.upToDate = new PeriodComplete(new Date(0), uptoDate).getEndDate();
	}

	public Boolean getIsInvoiced() {
		return isInvoiced;
	}

	public void setIsInvoiced(Boolean isInvoiced) {
		this.isInvoiced = isInvoiced;
	}

	public String getFlightNumber() {
		return flightNumber;
	}

	/**
	 * The stored value is what the inherited limitString returns, so a later getFlightNumber may
	 * differ from the argument passed in.
	 */
	public void setFlightNumber(String flightNumber) {
		this.flightNumber = limitString(flightNumber);
	}

	public FlightStateE getFlightState() {
		return flightState;
	}

	public void setFlightState(FlightStateE flightState) {
		this.flightState = flightState;
	}

	public CustomerLight getCustomer() {
		return customer;
	}

	public void setCustomer(CustomerLight customer) {
		this.customer = customer;
	}

	public TimestampPeriodComplete getLastUpdate() {
		return lastUpdate;
	}

	public void setLastUpdate(TimestampPeriodComplete lastUpdate) {
		this.lastUpdate = lastUpdate;
	}

	public FlightTypeE getFlightType() {
		return flightType;
	}

	public void setFlightType(FlightTypeE flightType) {
		this.flightType = flightType;
	}

	public void setHandling(HandlingCostComplete handling) {
		this.handling = handling;
	}

	public HandlingCostComplete getHandling() {
		return handling;
	}

	public void setHaulType(HaulTypeComplete haulType) {
		this.haulType = haulType;
	}

	public HaulTypeComplete getHaulType() {
		return haulType;
	}

	public Boolean getOnlyOpenFlights() {
		return onlyOpenFlights;
	}

	public void setOnlyOpenFlights(Boolean onlyOpenFlights) {
		this.onlyOpenFlights = onlyOpenFlights;
	}

	public Boolean getInvertState() {
		return invertState;
	}

	public void setInvertState(Boolean invertState) {
		this.invertState = invertState;
	}

	public Boolean getAutoCheckout() {
		return autoCheckout;
	}

	public void setAutoCheckout(Boolean autoCheckout) {
		this.autoCheckout = autoCheckout;
	}

	public SalesOnBoardStateE getSobState() {
		return sobState;
	}

	public void setSobState(SalesOnBoardStateE sobState) {
		this.sobState = sobState;
	}

	public Boolean getHasStockTransactions() {
		return hasStockTransactions;
	}

	public void setHasStockTransactions(Boolean hasStockTransactions) {
		this.hasStockTransactions = hasStockTransactions;
	}

	public Boolean getHasIrregularity() {
		return hasIrregularity;
	}

	public void setHasIrregularity(Boolean hasIrregularity) {
		this.hasIrregularity = hasIrregularity;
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

	public ReturnsCountStateE getRcState() {
		return rcState;
	}

	public void setRcState(ReturnsCountStateE rcState) {
		this.rcState = rcState;
	}

	public InvoiceTypeE getSearchedType() {
		return searchedType;
	}

	public void setSearchedType(InvoiceTypeE searchedType) {
		this.searchedType = searchedType;
	}

	public Boolean getApprovedState() {
		return approvedState;
	}

	public void setApprovedState(Boolean approvedState) {
		this.approvedState = approvedState;
	}

	public FLIGHT_STD_STA getFlightStdSta() {
		return flightStdSta;
	}

	public void setFlightStdSta(FLIGHT_STD_STA flightStdSta) {
		this.flightStdSta = flightStdSta;
	}

	public PeriodComplete getDayPeriod() {
		return dayPeriod;
	}

	public void setDayPeriod(PeriodComplete dayPeriod) {
		this.dayPeriod = dayPeriod;
	}

	public TimestampPeriodComplete getDayTimePeriod() {
		return dayTimePeriod;
	}

	public void setDayTimePeriod(TimestampPeriodComplete dayTimePeriod) {
		this.dayTimePeriod = dayTimePeriod;
	}

	public Boolean getHasSobIrregularity() {
		return hasSobIrregularity;
	}

	public void setHasSobIrregularity(Boolean hasSobIrregularity) {
		this.hasSobIrregularity = hasSobIrregularity;
	}

	public FlightCategoryComplete getCategory() {
		return category;
	}

	public void setCategory(FlightCategoryComplete category) {
		this.category = category;
	}

	public Boolean getHasSubstitions() {
		return hasSubstitions;
	}

	public void setHasSubstitions(Boolean hasSubstitions) {
		this.hasSubstitions = hasSubstitions;
	}

	public Boolean getAisPrintNeeded() {
		return aisPrintNeeded;
	}

	public void setAisPrintNeeded(Boolean aisPrintNeeded) {
		this.aisPrintNeeded = aisPrintNeeded;
	}

	/**
	 * Builds the summary rows in a fixed order: flight number, state, from, to, customer, stowage
	 * type, auto checkout, returns count state, transactions, irregularity, category, AIS print
	 * state, then the haul type rows. dayPeriod and its start and end dates are dereferenced
	 * without null checks. The method therefore needs a day period with both dates set, and
	 * onlyOpenFlights must be non-null because it is unboxed.
	 */
	public List<Tuple<String, String>> getSearchConfig() {
		List<Tuple<String, String>> configs = new ArrayList<>();
		configs.add(new Tuple<>("Flight No", this.getFlightNumber()));
		// onlyOpenFlights takes priority over flightState: when it is true, the row reads "All
		// (except Planned)" even if a state is set. Otherwise the state's toString is used, or ""
		// when no state is chosen.
		configs.add(new Tuple<>("State", (this.getOnlyOpenFlights().booleanValue()) ? "All (except Planned)"
				: this.getFlightState() != null ? this.getFlightState().toString() : ""));
		configs.add(new Tuple<>("From", this.getDayPeriod().getStartDate().toString()));
		configs.add(new Tuple<>("To", this.getDayPeriod().getEndDate().toString()));
		// A null customer gives "" instead of failing. Only the customer code is shown.
		configs.add(new Tuple<>("Customer", this.getCustomer() != null ? this.getCustomer().getCode() : ""));
		configs.add(new Tuple<>("Stowage Type", this.getStowageType() != null ? this.getStowageType().toString() : ""));
		// Boolean.TRUE.equals is used so a null value falls through to the null test instead of
		// being unboxed. TRUE gives "yes", null gives "all" and FALSE gives "no".
		configs.add(new Tuple<>("Auto Checkout",
				Boolean.TRUE.equals(this.getAutoCheckout()) ? "yes" : (this.getAutoCheckout() == null) ? "all" : "no"));
		configs.add(new Tuple<>("Returns Count State", this.getRcState() != null ? this.getRcState().toString() : ""));
		configs.add(new Tuple<>("Transactions",
				Boolean.TRUE.equals(this.getHasStockTransactions()) ? "yes"
						: (this.getHasStockTransactions() == null) ? "all" : "no"));
		configs.add(new Tuple<>("Irregularity",
				Boolean.TRUE.equals(this.getHasIrregularity()) ? "yes"
						: (this.getHasIrregularity() == null) ? "all" : "no"));
		configs.add(new Tuple<>("Category", this.getCategory() != null ? this.getCategory().getCode() : ""));
		// Only an explicit true reads "needs print"; null and false read "no changes".
		configs.add(new Tuple<>("AIS Print State", Boolean.TRUE.equals(this.getAisPrintNeeded()) ? "needs print" : "no changes"));
		// Haul type rows are appended last, after every single-valued filter.
		configs.addAll(this.getHaulTypeConfig());
		return configs;
	}

	/**
	 * Always yields the "Show Null Haul Type" row first, then one "Haul Type" row per list entry,
	 * in list order. For example, showNullHaulTypes FALSE and a list of two haul types gives three
	 * rows: "no" followed by the two codes. A null list yields only the first row, and duplicate
	 * entries produce duplicate rows.
	 */
	private List<Tuple<String, String>> getHaulTypeConfig() {
		List<Tuple<String, String>> rets = new ArrayList<>();
		// booleanValue unboxes the value, so showNullHaulTypes must be non-null here. Its FALSE
		// initializer covers a fresh instance.
		rets.add(new Tuple<>("Show Null Haul Type", this.getShowNullHaulTypes().booleanValue() ? "yes" : "no"));
		if (this.getHaulTypeList() != null) {
			for (HaulTypeComplete h : this.getHaulTypeList()) {
				rets.add(new Tuple<>("Haul Type", h.getCode()));
			}
		}
		return rets;
	}

	public PaxFigureTypeComplete getPaxType() {
		return paxType;
	}

	public void setPaxType(PaxFigureTypeComplete paxType) {
		this.paxType = paxType;
	}

	public StowingListTemplateReference getStowingListTemplate() {
		return stowingListTemplate;
	}

	public void setStowingListTemplate(StowingListTemplateReference stowingListTemplate) {
		this.stowingListTemplate = stowingListTemplate;
	}
	
	public void setHasRetailInMotionData(Boolean hasRetailInMotionData) {
		this.hasRetailInMotionData = hasRetailInMotionData;
	}
	
	public Boolean getHasRetailInMotionData() {
		return hasRetailInMotionData;
	}

	public Boolean getIgnoreCancelledFlights() {
		return ignoreCancelledFlights;
	}
	
	public void setIgnoreCancelledFlights(Boolean ignoreCancelledFlights) {
		this.ignoreCancelledFlights = ignoreCancelledFlights;
	}

	public Boolean getPaxTypeFinalOnly() {
		return paxTypeFinalOnly;
	}

	public void setPaxTypeFinalOnly(Boolean paxTypeFinalOnly) {
		this.paxTypeFinalOnly = paxTypeFinalOnly;
	}
	
	public String getCustomsDocumentId() {
		return customsDocumentId;
	}
	
	public void setCustomsDocumentId(String customsDocumentId) {
		// Goes through the same inherited limitString as the flight number before it is stored.
		this.customsDocumentId = limitString(customsDocumentId);
	}
	
	public CustomsDocumentTypeComplete getCustomsDocumentType() {
		return customsDocumentType;
	}
	
	public void setCustomsDocumentType(CustomsDocumentTypeComplete customsDocumentType) {
		this.customsDocumentType = customsDocumentType;
	}
	
	public STOWAGE_TYPE_COLUMN getStowageType() {
		return stowageType;
	}
	
	/**
	 * Null is accepted. getSearchConfig then shows an empty stowage type instead of a label.
	 */
	public void setStowageType(STOWAGE_TYPE_COLUMN stowageType) {
		this.stowageType = stowageType;
	}
	
	public Boolean getHasGroTransactions() {
		return hasGroTransactions;
	}
	
	public void setHasGroTransactions(Boolean hasGroTransactions) {
		this.hasGroTransactions = hasGroTransactions;
	}
	
	public FlightSearchTypeE getSearchFlightType() {
		return searchFlightType;
	}
	
	public void setSearchFlightType(FlightSearchTypeE searchFlightType) {
		this.searchFlightType = searchFlightType;
	}
	
	public SalesPersonComplete getSalesPerson() {
		return salesPerson;
	}
	
	public void setSalesPerson(SalesPersonComplete salesPerson) {
		this.salesPerson = salesPerson;
	}
	
	public RetailInvoiceStateE getRetailInvoiceState() {
		return retailInvoiceState;
	}
	
	public void setRetailInvoiceState(RetailInvoiceStateE retailInvoiceState) {
		this.retailInvoiceState = retailInvoiceState;
	}
}

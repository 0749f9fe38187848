/*
 * Holds the data of one flight as a transfer object; its @DTO annotation names the flight entity
 * class it maps to, and JAXB reads and writes it as XML. The fields cover schedule times, codes,
 * state enums, nested references such as customer, legs and stowing list, and many Boolean flags,
 * most written as XML attributes. Apart from getters and setters, the class adds a few behaviours:
 * toString builds a short label, isInvoiced combines four invoice flags, and compareTo orders
 * flights by std. The JAXB callbacks at the end put each instance into the cache returned by
 * XmlCache.getXmlCache(), keyed by id or, when that is null, by client id.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule;

import ch.selsalia.pegasus.server.core.dtos.BasicLogComplete;
import ch.selsalia.pegasus.server.core.dtos.LoggedComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AirportComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.FlightCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.HaulTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PaxFigureTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.dtos.ordering.CustomsDocumentComplete;
import ch.selsalia.pegasus.server.core.dtos.restaurant.RestaurantComplete;
import ch.selsalia.pegasus.server.core.dtos.sob.CrewMemberComplete;
import ch.selsalia.pegasus.server.core.dtos.sob.SalesOnBoardStateE;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.supply.SalesPersonComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.XmlCache;
import ch.selsalia.pegasus.server.dtos.annotations.Bidirectional;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;
import ch.selsalia.pegasus.server.dtos.annotations.FieldOrder;
import ch.selsalia.pegasus.server.dtos.annotations.IgnoreField;

import jakarta.xml.bind.Marshaller;
import jakarta.xml.bind.Unmarshaller;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

@XmlRootElement
@DTO(target = "ch.selsalia.pegasus.server.core.entities.flight.Flight")
@FieldOrder(value = { "legs", "activeStowingList" }, otherFields = FieldOrder.Order.AFTER)
@XmlAccessorType(XmlAccessType.FIELD)
public class FlightLight extends FlightReference implements LoggedComplete, Comparable<FlightLight> {

	// Declared read-only for the DTO mapping; getLog and setLog satisfy the LoggedComplete
	// interface.
	@DTOField(readonly = true)
	private BasicLogComplete log;

	// Proxy-node mode with nullable = false: a flight must carry a customer, and toString reads
	// its code when one is present.
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	@DTOField(nullable = false)
	private CustomerLight customer;

	// Has no default, so it stays null until a setter or the unmarshaller fills it.
	private FlightTypeE flightType;

	// Declared not updatable, so the schedule link given at creation is meant to stay fixed in
	// later mappings.
	@DTOField(updatable = false)
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private FlightScheduleReference flightSchedule;

	@DTOField(nullable = false)
	private FlightStateE flightState;

	// Must be neither null nor empty; it is written as an XML attribute and forms the last part of
	// toString.
	@DTOField(nullable = false, empty = false)
	@XmlAttribute
	private String outboundCode;

	// Marked @IgnoreField for the DTO mapping but still written as an XML attribute, so it travels
	// in XML only.
	@IgnoreField
	@XmlAttribute
	private Integer flightScheduleNo;

	@DTOField(nullable = false, empty = false)
	@XmlAttribute
	private String inboundCode;

	// Scheduled departure, which must not be null; compareTo dereferences it, so a flight without
	// std cannot be sorted against others.
	@DTOField(nullable = false)
	@XmlJavaTypeAdapter(SqlTimestampAdapter.class)
	private Timestamp std;

	// Paired with std and also non-null; the SqlTimestampAdapter converts the java.sql.Timestamp
	// to and from its XML text form.
	@DTOField(nullable = false)
	@XmlJavaTypeAdapter(SqlTimestampAdapter.class)
	private Timestamp sta;

	// Has no DTOField constraint, so realstd and realsta may stay null.
	@XmlJavaTypeAdapter(SqlTimestampAdapter.class)
	private Timestamp realstd;

	@XmlJavaTypeAdapter(SqlTimestampAdapter.class)
	private Timestamp realsta;

	// Read-only in the DTO mapping; it is still written as an XML attribute, so it can be shown
	// but is not meant to be set through this object.
	@DTOField(readonly = true)
	@XmlAttribute
	private Integer trackingNumber;

	@XmlJavaTypeAdapter(SqlTimestampAdapter.class)
	private Timestamp kitchenReadyTime;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private PaxFigureTypeComplete selectedPaxType;

	// Boxed Boolean with a false default, so a new instance returns false and not null until a
	// setter stores null.
	@XmlAttribute
	private Boolean invoicePaxSelected = false;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private StowingListLight activeStowingList;

	// Each leg's own field named flight points back to this object, per @Bidirectional. The
	// constructor starts the list empty while empty = false forbids an empty list, so at least one
	// leg has to be added before the object meets that rule.
	@Bidirectional(target = "flight")
	@DTOField(empty = false)
	private List<FlightLegComplete> legs;

	// Maps to the entity property named adHoc; it has no default and stays null until set.
	@DTOField(target = "adHoc")
	@XmlAttribute
	private Boolean adHoc;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private AirportComplete deliveryAirport;

	// Excluded from the DTO mapping by @IgnoreField, yet defaults to false and is still written as
	// an XML attribute.
	@IgnoreField
	@XmlAttribute
	private Boolean upliftCount = false;

	@XmlAttribute
	private Boolean hasStockTransactions = false;

	@DTOField(readonly = true)
	@XmlAttribute
	private Boolean hasStowingListChanged = false;

	// Read-only and starts as NOT_COUNTED, so a fresh instance has a returns-count state even
	// before the mapping fills it.
	@DTOField(readonly = true)
	private ReturnsCountStateE returnsCountState = ReturnsCountStateE.NOT_COUNTED;

	@IgnoreField
	@XmlAttribute
	private Boolean isSobInvoiced = false;

	@DTOField(updatable = false)
	@XmlAttribute
	private String cancelRemark;

	// Written under the XML element name cancelTimestamp, not cancelTime, so XML readers must use
	// that name.
	@DTOField(readonly = true)
	@XmlJavaTypeAdapter(SqlTimestampAdapter.class)
	@XmlElement(name = "cancelTimestamp")
	private Timestamp cancelTime;

	// Read-only like cancelTime, so the cancel user is reported to the client but not taken back
	// from it.
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	@DTOField(readonly = true)
	private UserLight cancelUser;

	// Starts as an empty list in the constructor; there is no DTOField constraint on emptiness.
	private List<CustomsDocumentComplete> customsDocuments;

	// One of the few flags whose default is true, as is autoCheckout; code that reads a missing
	// value as false would differ here.
	@XmlAttribute
	private Boolean noStockIrregularities = true;

	// Marked ignored and read-only for the mapping and defaults to false; it is independent of
	// isInvoiced.
	@IgnoreField(readonly = true)
	@XmlAttribute
	private Boolean isInvoiceClosed = false;

	@XmlAttribute
	private Boolean autoCheckout = true;

	// Defaults to NONE, so the sales-on-board state is never null on a new instance.
	private SalesOnBoardStateE sobState = SalesOnBoardStateE.NONE;

	@XmlAttribute
	private Boolean sobLoadFlightToHandheld = false;

	@XmlAttribute
	private String sobBarSetNumber;

	// Starts as an empty list in the constructor, so getSobCrewMembers returns a list rather than
	// null on a fresh instance.
	private List<CrewMemberComplete> sobCrewMembers;

	@XmlAttribute
	private Boolean sobFIrregularity = false;

	@XmlAttribute
	private String sobFIrregularityComment;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private HaulTypeComplete haulType;

	@XmlAttribute
	private Boolean predefineInvoiceCanceledFlightMeal = false;

	@XmlAttribute
	private Boolean predefineInvoiceCanceledFlightHandling = false;

	@XmlAttribute
	private Boolean predefineInvoiceCanceledFlightStandard = false;

	@XmlAttribute
	private Boolean predefineInvoiceCanceledFlightAdditional = false;

	@XmlAttribute
	private Boolean predefineInvoiceCanceledFlightHandlingFromStowing = false;

	@XmlAttribute
	private Boolean substitutionsApproved = false;

	// Together with substitutionsApproved and substitutionsApprovedUser, this field records an
	// approval; the setters do not keep the three in step, so callers must set them together.
	@XmlJavaTypeAdapter(SqlTimestampAdapter.class)
	private Timestamp substitutionsApprovedDate;

	// Unlike most nested references, this one carries no proxy-node annotation and is a reference
	// type rather than a complete one.
	private UserReference substitutionsApprovedUser;

	@XmlAttribute
	private Boolean hasSubstitutions = false;

	@XmlAttribute
	private Boolean createdFromCIS = false;

	// ediFlight and ediFlightBlocked have no default, so unlike most flags here they read as null
	// until set.
	@XmlAttribute
	private Boolean ediFlight;

	@XmlAttribute
	private Boolean ediFlightBlocked;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private FlightCategoryComplete category;

	@XmlAttribute
	private Boolean aisPrintNeeded = false;

	@XmlAttribute
	private Boolean fillEmptyEquipments = false;

	@XmlAttribute
	private Boolean retailInMotionImportState;

	@XmlAttribute
	private Boolean retailInMotionTransactionValidity;

	@XmlAttribute
	private Boolean hasRetailInMotionTransactions;

	@XmlAttribute
	private String shortFlightCode;

	// invoiceNormalMeal, invoiceNormalHandling, invoiceNormalStandard and invoiceNormalAdditional
	// are the four flags that isInvoiced combines; invoiceNormalHandlingFromStowing is not part of
	// that check.
	@IgnoreField(readonly = true)
	@XmlAttribute
	private Boolean invoiceNormalMeal = false;

	@IgnoreField(readonly = true)
	@XmlAttribute
	private Boolean invoiceNormalHandling = false;

	@IgnoreField(readonly = true)
	@XmlAttribute
	private Boolean invoiceNormalHandlingFromStowing = false;

	@IgnoreField(readonly = true)
	@XmlAttribute
	private Boolean invoiceNormalStandard = false;

	@IgnoreField(readonly = true)
	@XmlAttribute
	private Boolean invoiceNormalAdditional = false;

	@XmlAttribute
	private Boolean hasGroTransactions = false;

	// Has no default and is not part of isInvoiced, so a flight can be invoiced according to
	// isInvoiced while invoiceSent is still null.
	@IgnoreField(readonly = true)
	@XmlAttribute
	private Boolean invoiceSent;

	@XmlAttribute
	private Boolean retailInMotionCheckoutDone;

	@XmlAttribute
	private Boolean retailInMotionCheckinDone;

	@XmlAttribute
	private Boolean hasTuiFlyPreOrders;

	@XmlAttribute
	private Boolean tuiFlyPreOrderValidity;
	
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private SalesPersonComplete commissionSalesPerson;

	@XmlAttribute
	private Boolean excludeFromKitchenForecast;

	// Ignored by the DTO mapping but still written as an XML attribute, with no default.
	@XmlAttribute
	@IgnoreField
	private Boolean deliverySlipSent;


	// Written under the XML element name checkoutTimestamp and read-only in the mapping, which
	// matches how cancelTime is handled.
	@DTOField(readonly = true)
	@XmlJavaTypeAdapter(SqlTimestampAdapter.class)
	@XmlElement(name = "checkoutTimestamp")
	private Timestamp checkoutTime;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	@DTOField(readonly = true)
	private UserLight checkoutUser;

	@XmlAttribute
	private Boolean checkout;


	@XmlAttribute
	private Boolean edelweissPaxUpdate;


	// Has no proxy-node annotation, unlike customer, haulType or category.
	private RestaurantComplete restaurant;


	@XmlAttribute
	private Boolean flightOrderReceived;
	
	// Converted through SqlTimestampAdapter like the other timestamps; its companion type string
	// is written separately as an attribute.
	@XmlJavaTypeAdapter(SqlTimestampAdapter.class)
	private Timestamp lastLimeFlightUpdate;
	
	@XmlAttribute
	private String lastLimeFlightUpdateType;
	
	@XmlAttribute
	private Boolean allowStowingListReload;
	
	@XmlAttribute
	private Boolean ignoreLimeFlightUpdate;

	// JAXB and the mapping need this no-argument constructor. It fills legs, customsDocuments and
	// sobCrewMembers with empty lists so their getters return non-null on a new instance, although
	// the setters can still replace them with null.
	public FlightLight() {
		this.legs = new ArrayList<FlightLegComplete>();
		this.customsDocuments = new ArrayList<CustomsDocumentComplete>();
		this.sobCrewMembers = new ArrayList<CrewMemberComplete>();
	}


	public Boolean getIgnoreLimeFlightUpdate() {
		return ignoreLimeFlightUpdate;
	}


	public void setIgnoreLimeFlightUpdate(Boolean ignoreLimeFlightUpdate) {
		this.ignoreLimeFlightUpdate = ignoreLimeFlightUpdate;
	}


	public Boolean getAllowStowingListReload() {
		return allowStowingListReload;
	}


	public void setAllowStowingListReload(Boolean allowStowingListReload) {
		this.allowStowingListReload = allowStowingListReload;
	}


	
	public String getLastLimeFlightUpdateType() {
		return lastLimeFlightUpdateType;
	}


	public void setLastLimeFlightUpdateType(String lastLimeFlightUpdateType) {
		this.lastLimeFlightUpdateType = lastLimeFlightUpdateType;
	}


	public Timestamp getLastLimeFlightUpdate() {
		return lastLimeFlightUpdate;
	}


	public void setLastLimeFlightUpdate(Timestamp lastLimeFlightUpdate) {
		this.lastLimeFlightUpdate = lastLimeFlightUpdate;
	}


	public Boolean getFlightOrderReceived() {
		return flightOrderReceived;
	}


	public void setFlightOrderReceived(Boolean flightOrderReceived) {
		this.flightOrderReceived = flightOrderReceived;
	}


	public Boolean getEdelweissPaxUpdate() {
		return edelweissPaxUpdate;
	}


	public void setEdelweissPaxUpdate(Boolean edelweissPaxUpdate) {
		this.edelweissPaxUpdate = edelweissPaxUpdate;
	}


	public HaulTypeComplete getHaulType() {
		return haulType;
	}


	public void setHaulType(HaulTypeComplete haulType) {
		this.haulType = haulType;
	}


	public Boolean getPredefineInvoiceCanceledFlightAdditional() {
		return predefineInvoiceCanceledFlightAdditional;
	}


	public void setPredefineInvoiceCanceledFlightAdditional(Boolean predefineInvoiceCanceledFlightAdditional) {
		this.predefineInvoiceCanceledFlightAdditional = predefineInvoiceCanceledFlightAdditional;
	}


	public Boolean getPredefineInvoiceCanceledFlightMeal() {
		return predefineInvoiceCanceledFlightMeal;
	}


	public void setPredefineInvoiceCanceledFlightMeal(Boolean predefineInvoiceCanceledFlightMeal) {
		this.predefineInvoiceCanceledFlightMeal = predefineInvoiceCanceledFlightMeal;
	}


	public Boolean getPredefineInvoiceCanceledFlightHandling() {
		return predefineInvoiceCanceledFlightHandling;
	}


	public void setPredefineInvoiceCanceledFlightHandling(Boolean predefineInvoiceCanceledFlightHandling) {
		this.predefineInvoiceCanceledFlightHandling = predefineInvoiceCanceledFlightHandling;
	}


	public Boolean getPredefineInvoiceCanceledFlightStandard() {
		return predefineInvoiceCanceledFlightStandard;
	}


	public void setPredefineInvoiceCanceledFlightStandard(Boolean predefineInvoiceCanceledFlightStandard) {
		this.predefineInvoiceCanceledFlightStandard = predefineInvoiceCanceledFlightStandard;
	}


	public Boolean getAutoCheckout() {
		return autoCheckout;
	}


	public void setAutoCheckout(Boolean autoCheckout) {
		this.autoCheckout = autoCheckout;
	}


	// Returns the stored flag as is; it is set apart from isInvoiced and does not depend on the
	// four invoiceNormal flags.
	public Boolean getIsInvoiceClosed() {
		return isInvoiceClosed;
	}


	public void setIsInvoiceClosed(Boolean isInvoiceClosed) {
		this.isInvoiceClosed = isInvoiceClosed;
	}


	public String getCancelRemark() {
		return cancelRemark;
	}


	public void setCancelRemark(String cancelRemark) {
		this.cancelRemark = cancelRemark;
	}


	// The value comes from the cancelTimestamp XML element, because of the element name set on the
	// field.
	public Timestamp getCancelTime() {
		return cancelTime;
	}


	public void setCancelTime(Timestamp cancelTime) {
		this.cancelTime = cancelTime;
	}


	public UserLight getCancelUser() {
		return cancelUser;
	}


	public void setCancelUser(UserLight cancelUser) {
		this.cancelUser = cancelUser;
	}


	public Integer getTrackingNumber() {
		return trackingNumber;
	}


	public void setTrackingNumber(Integer trackingNumber) {
		this.trackingNumber = trackingNumber;
	}


	@Override
	public String toString() {
		// Builds "std - customer code - outboundCode". For example, with customer code ABC and
		// outbound code XY1 the result is "<std> - ABC - XY1". A null customer gives "null" in the
		// middle, because appending a null String writes the text null, and a null std or
		// outboundCode also prints as null.
		StringBuilder str = new StringBuilder();
		str.append(this.std).append(" - ");
		str.append(this.customer == null ? null : this.customer.getCode()).append(" - ");
		str.append(this.outboundCode);
		return str.toString();
	}

	public Boolean isInvoiced() {
		// Boolean.TRUE.equals treats null and false alike, so the result is true only when at
		// least one of the four flags is exactly TRUE. For example, meal TRUE with the others null
		// gives true, and all four null gives false. Although it returns a boxed Boolean, the
		// result is never null.
		return Boolean.TRUE.equals(this.invoiceNormalAdditional) || Boolean.TRUE.equals(this.invoiceNormalHandling) || Boolean.TRUE.equals(this.invoiceNormalMeal) || Boolean.TRUE.equals(this.invoiceNormalStandard);
	}

	public Timestamp getRealstd() {
		return realstd;
	}

	public void setRealstd(Timestamp realstd) {
		this.realstd = realstd;
	}

	public Timestamp getRealsta() {
		return realsta;
	}

	public void setRealsta(Timestamp realsta) {
		this.realsta = realsta;
	}

	public String getInboundCode() {
		return inboundCode;
	}

	public void setInboundCode(String inboundCode) {
		this.inboundCode = inboundCode;
	}

	public FlightTypeE getFlightType() {
		return flightType;
	}

	public void setFlightType(FlightTypeE flightType) {
		this.flightType = flightType;
	}

	// Returns the stored list itself, not a copy, so a caller that adds or removes legs changes
	// this flight directly.
	public List<FlightLegComplete> getLegs() {
		return legs;
	}

	// Stores the given reference, so later changes to the caller's list show up here, and passing
	// null removes the list the constructor made.
	public void setLegs(List<FlightLegComplete> legs) {
		this.legs = legs;
	}

	public CustomerLight getCustomer() {
		return customer;
	}

	public void setCustomer(CustomerLight customer) {
		this.customer = customer;
	}

	public FlightScheduleReference getFlightSchedule() {
		return flightSchedule;
	}

	public void setFlightSchedule(FlightScheduleReference flightSchedule) {
		this.flightSchedule = flightSchedule;
	}

	public FlightStateE getFlightState() {
		return flightState;
	}

	public void setFlightState(FlightStateE flightState) {
		this.flightState = flightState;
	}

	public String getOutboundCode() {
		return outboundCode;
	}

	public void setOutboundCode(String outboundCode) {
		this.outboundCode = outboundCode;
	}

	public Timestamp getStd() {
		return std;
	}

	public void setStd(Timestamp std) {
		this.std = std;
	}

	public StowingListLight getActiveStowingList() {
		return activeStowingList;
	}

	public void setActiveStowingList(StowingListLight activeStowingList) {
		this.activeStowingList = activeStowingList;
	}

	public void setSta(Timestamp sta) {
		this.sta = sta;
	}

	public Timestamp getSta() {
		return this.sta;
	}

	public Boolean getAdHoc() {
		return adHoc;
	}

	public void setAdHoc(Boolean adHoc) {
		this.adHoc = adHoc;
	}

	public AirportComplete getDeliveryAirport() {
		return deliveryAirport;
	}

	public void setDeliveryAirport(AirportComplete deliveryAirport) {
		this.deliveryAirport = deliveryAirport;
	}

	// Returns the boxed value, which is false by default but may be null after
	// setUpliftCount(null).
	public Boolean getUpliftCount() {
		return upliftCount;
	}

	public void setUpliftCount(Boolean upliftCount) {
		this.upliftCount = upliftCount;
	}

	@Override
	public BasicLogComplete getLog() {
		return log;
	}

	@Override
	public void setLog(BasicLogComplete log) {
		this.log = log;
	}

	public Boolean getHasStowingListChanged() {
		return hasStowingListChanged;
	}

	public void setHasStowingListChanged(Boolean hasStowingListChanged) {
		this.hasStowingListChanged = hasStowingListChanged;
	}

	public ReturnsCountStateE getReturnsCountState() {
		return returnsCountState;
	}

	public void setReturnsCountState(ReturnsCountStateE returnsCountState) {
		this.returnsCountState = returnsCountState;
	}

	public Boolean getHasStockTransactions() {
		return this.hasStockTransactions;
	}

	public void setHasStockTransactions(Boolean hasStockTransactions) {
		this.hasStockTransactions = hasStockTransactions;
	}

	// Returns the live list, so a caller adding documents changes this instance.
	public List<CustomsDocumentComplete> getCustomsDocuments() {
		return customsDocuments;
	}

	public void setCustomsDocuments(List<CustomsDocumentComplete> customsDocuments) {
		this.customsDocuments = customsDocuments;
	}

	public Boolean getNoStockIrregularities() {
		return noStockIrregularities;
	}

	public void setNoStockIrregularities(Boolean noStockIrregularities) {
		this.noStockIrregularities = noStockIrregularities;
	}

	public Boolean getIsSobInvoiced() {
		return isSobInvoiced;
	}

	public void setIsSobInvoiced(Boolean isSobInvoiced) {
		this.isSobInvoiced = isSobInvoiced;
	}

	public Boolean getSubstitutionsApproved() {
		return substitutionsApproved;
	}

	public void setSubstitutionsApproved(Boolean msdApproved) {
		this.substitutionsApproved = msdApproved;
	}

	public Timestamp getSubstitutionsApprovedDate() {
		return substitutionsApprovedDate;
	}

	public void setSubstitutionsApprovedDate(Timestamp substitutionsApprovedDate) {
		this.substitutionsApprovedDate = substitutionsApprovedDate;
	}

	public UserReference getSubstitutionsApprovedUser() {
		return substitutionsApprovedUser;
	}

	public void setSubstitutionsApprovedUser(UserReference substitutionsApprovedUser) {
		this.substitutionsApprovedUser = substitutionsApprovedUser;
	}

	@Override
	public int compareTo(FlightLight o) {
		// Orders ascending by std using Timestamp.compareTo, which also compares nanoseconds. A
		// null std on either side throws NullPointerException. Two flights with equal std compare
		// as 0, so a sorted set using this order keeps only one of them.
		return this.std.compareTo(o.getStd());
	}

	public Boolean getCreatedFromCIS() {
		return createdFromCIS;
	}

	public void setCreatedFromCIS(Boolean createdFromCIS) {
		this.createdFromCIS = createdFromCIS;
	}

	public FlightCategoryComplete getCategory() {
		return category;
	}

	public void setCategory(FlightCategoryComplete category) {
		this.category = category;
	}

	public Boolean getHasSubstitutions() {
		return hasSubstitutions;
	}

	public void setHasSubstitutions(Boolean hasSubstitutions) {
		this.hasSubstitutions = hasSubstitutions;
	}

	public SalesOnBoardStateE getSobState() {
		return sobState;
	}

	public void setSobState(SalesOnBoardStateE sobState) {
		this.sobState = sobState;
	}

	public Boolean getSobLoadFlightToHandheld() {
		return sobLoadFlightToHandheld;
	}

	public void setSobLoadFlightToHandheld(Boolean sobLoadFlightToHandheld) {
		this.sobLoadFlightToHandheld = sobLoadFlightToHandheld;
	}

	public String getSobBarSetNumber() {
		return sobBarSetNumber;
	}

	public void setSobBarSetNumber(String sobBarSetNumber) {
		this.sobBarSetNumber = sobBarSetNumber;
	}

	// Returns the live crew list, so a caller's changes apply to this flight.
	public List<CrewMemberComplete> getSobCrewMembers() {
		return sobCrewMembers;
	}

	public void setSobCrewMembers(List<CrewMemberComplete> sobCrewMembers) {
		this.sobCrewMembers = sobCrewMembers;
	}

	public Boolean getSobFIrregularity() {
		return sobFIrregularity;
	}

	public void setSobFIrregularity(Boolean sobFIrregularity) {
		this.sobFIrregularity = sobFIrregularity;
	}

	public String getSobFIrregularityComment() {
		return sobFIrregularityComment;
	}

	public void setSobFIrregularityComment(String sobFIrregularityComment) {
		this.sobFIrregularityComment = sobFIrregularityComment;
	}

	public Boolean getAisPrintNeeded() {
		return aisPrintNeeded;
	}

	public void setAisPrintNeeded(Boolean aisPrintNeeded) {
		this.aisPrintNeeded = aisPrintNeeded;
	}

	public PaxFigureTypeComplete getSelectedPaxType() {
		return selectedPaxType;
	}

	// The parameter name paxType differs from the field; the argument is stored in
	// selectedPaxType.
	public void setSelectedPaxType(PaxFigureTypeComplete paxType) {
		this.selectedPaxType = paxType;
	}

	public Boolean getInvoicePaxSelected() {
		return invoicePaxSelected;
	}

	// The parameter invoicePaxType is stored in invoicePaxSelected.
	public void setInvoicePaxSelected(Boolean invoicePaxType) {
		this.invoicePaxSelected = invoicePaxType;
	}

	public Boolean getFillEmptyEquipments() {
		return fillEmptyEquipments;
	}

	public void setFillEmptyEquipments(Boolean fillEmptyEquipments) {
		this.fillEmptyEquipments = fillEmptyEquipments;
	}

	public Boolean getRetailInMotionImportState() {
		return retailInMotionImportState;
	}

	public void setRetailInMotionImportState(Boolean retailInMotionImportState) {
		this.retailInMotionImportState = retailInMotionImportState;
	}

	public Boolean getRetailInMotionTransactionValidity() {
		return retailInMotionTransactionValidity;
	}

	public void setRetailInMotionTransactionValidity(Boolean retailInMotionTransactionValidity) {
		this.retailInMotionTransactionValidity = retailInMotionTransactionValidity;
	}

	public Boolean getHasRetailInMotionTransactions() {
		return hasRetailInMotionTransactions;
	}

	public void setHasRetailInMotionTransactions(Boolean hasRetailInMotionTransactions) {
		this.hasRetailInMotionTransactions = hasRetailInMotionTransactions;
	}

	public String getShortFlightCode() {
		return shortFlightCode;
	}

	public void setShortFlightCode(String shortFlightCode) {
		this.shortFlightCode = shortFlightCode;
	}

	public Boolean getInvoiceNormalMeal() {
		return invoiceNormalMeal;
	}

	public void setInvoiceNormalMeal(Boolean invoiceNormalMeal) {
		this.invoiceNormalMeal = invoiceNormalMeal;
	}

	public Boolean getInvoiceNormalHandling() {
		return invoiceNormalHandling;
	}

	public void setInvoiceNormalHandling(Boolean invoiceNormalHandling) {
		this.invoiceNormalHandling = invoiceNormalHandling;
	}

	public Boolean getInvoiceNormalStandard() {
		return invoiceNormalStandard;
	}

	public void setInvoiceNormalStandard(Boolean invoiceNormalStandard) {
		this.invoiceNormalStandard = invoiceNormalStandard;
	}

	public Boolean getInvoiceNormalAdditional() {
		return invoiceNormalAdditional;
	}

	public void setInvoiceNormalAdditional(Boolean invoiceNormalAdditional) {
		this.invoiceNormalAdditional = invoiceNormalAdditional;
	}

	public Boolean getHasGroTransactions() {
		return hasGroTransactions;
	}

	public void setHasGroTransactions(Boolean hasGroTransactions) {
		this.hasGroTransactions = hasGroTransactions;
	}

	// The value is returned without checking, so it is null unless it was set, because the field
	// has no default.
	public Boolean getInvoiceSent() {
		return invoiceSent;
	}

	public void setInvoiceSent(Boolean invoiceSent) {
		this.invoiceSent = invoiceSent;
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

	public Boolean getExcludeFromKitchenForecast() {
		return excludeFromKitchenForecast;
	}

	public void setExcludeFromKitchenForecast(Boolean excludeFromKitchenForecast) {
		this.excludeFromKitchenForecast = excludeFromKitchenForecast;
	}

	public SalesPersonComplete getCommissionSalesPerson() {
		return commissionSalesPerson;
	}


	public void setCommissionSalesPerson(SalesPersonComplete commissionSalesPerson) {
		this.commissionSalesPerson = commissionSalesPerson;
	}


	public Timestamp getKitchenReadyTime() {
		return kitchenReadyTime;
	}


	public void setKitchenReadyTime(Timestamp kitchenReadyTime) {
		this.kitchenReadyTime = kitchenReadyTime;
	}


	public Boolean getPredefineInvoiceCanceledFlightHandlingFromStowing() {
		return predefineInvoiceCanceledFlightHandlingFromStowing;
	}


	public void setPredefineInvoiceCanceledFlightHandlingFromStowing(
				Boolean predefineInvoiceCanceledFlightHandlingFromStowing
	) {
		this.predefineInvoiceCanceledFlightHandlingFromStowing = predefineInvoiceCanceledFlightHandlingFromStowing;
	}


	// Not read by isInvoiced, so setting only this flag leaves isInvoiced false.
	public Boolean getInvoiceNormalHandlingFromStowing() {
		return invoiceNormalHandlingFromStowing;
	}


	public void setInvoiceNormalHandlingFromStowing(Boolean invoiceNormalHandlingFromStowing) {
		this.invoiceNormalHandlingFromStowing = invoiceNormalHandlingFromStowing;
	}


	public Boolean getHasTuiFlyPreOrders() {
		return hasTuiFlyPreOrders;
	}

	public void setHasTuiFlyPreOrders(Boolean hasTuiFlyPreOrders) {
		this.hasTuiFlyPreOrders = hasTuiFlyPreOrders;
	}

	public Boolean getTuiFlyPreOrderValidity() {
		return tuiFlyPreOrderValidity;
	}

	public void setTuiFlyPreOrderValidity(Boolean tuiFlyPreOrderValidity) {
		this.tuiFlyPreOrderValidity = tuiFlyPreOrderValidity;
	}

	public void setDeliverySlipSent(Boolean deliverySlipSent) {
		this.deliverySlipSent = deliverySlipSent;
	}

	public Boolean getDeliverySlipSent() {
		return deliverySlipSent;
	}

	public void beforeMarshal(Marshaller m) {
		// JAXB calls this before writing the object. It registers this flight in the XML cache
		// under its id, or under its client id when the id is null, so a flight without either
		// would be stored under a null key.
		XmlCache.getXmlCache().put(this.getId() != null ? this.getId() : this.getClientOId(), this);
	}

	// Uses the same key rule as beforeMarshal, so reading and writing register the flight under
	// matching keys; a later put with the same key replaces the earlier entry.
	public void afterMarshal(Unmarshaller m, Object o) {
		XmlCache.getXmlCache().put(this.getId() != null ? this.getId() : this.getClientOId(), this);

	}

	// JAXB calls this after the object is read, so the flight is registered in the XML cache.
	private void afterUnmarshal(Unmarshaller m, Object parent) {
		// Delegating here keeps a single copy of the cache-key rule for the read path.
		afterMarshal(m, parent);
	}

	public UserLight getCheckoutUser() {
		return checkoutUser;
	}


	public void setCheckoutUser(UserLight checkoutUser) {
		this.checkoutUser = checkoutUser;
	}


	// The value comes from the checkoutTimestamp XML element, because of the element name set on
	// the field.
	public Timestamp getCheckoutTime() {
		return checkoutTime;
	}


	public void setCheckoutTime(Timestamp checkoutTime) {
		this.checkoutTime = checkoutTime;
	}


	public Boolean getCheckout() {
		return checkout;
	}


	public void setCheckout(Boolean checkout) {
		this.checkout = checkout;
	}





	public RestaurantComplete getRestaurant() {
		return restaurant;
	}


	public void setRestaurant(RestaurantComplete restaurant) {
		this.restaurant = restaurant;
	}


	public Boolean getEdiFlight() {
		return ediFlight;
	}


	public void setEdiFlight(Boolean ediFlight) {
		this.ediFlight = ediFlight;
	}

	
	public Boolean getEdiFlightBlocked() {
		return ediFlightBlocked;
	}


	public void setEdiFlightBlocked(Boolean ediFlightBlocked) {
		this.ediFlightBlocked = ediFlightBlocked;
	}


	// The value travels only as an XML attribute, because the field is ignored by the DTO mapping.
	public Integer getFlightScheduleNo() {
		return flightScheduleNo;
	}


	public void setFlightScheduleNo(Integer flightScheduleNo) {
		this.flightScheduleNo = flightScheduleNo;
	}
}

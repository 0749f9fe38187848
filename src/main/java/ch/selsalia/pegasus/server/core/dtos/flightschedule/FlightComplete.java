/*
 * Holds the full data of one flight as a data transfer object, adding order lists, report layouts,
 * legs, delivery and invoice details and flags to what FlightLight already carries. JAXB binds the
 * fields directly: plain scalar values become XML attributes, the timestamp and date fields go
 * through adapter classes, and the remaining objects and lists become elements. The class-level
 * DTO annotation names a flight entity class as its counterpart, and the field annotations carry
 * per-field settings for that pairing. Apart from plain getters and setters, the only logic is two
 * overridden callbacks. Each puts this object into XmlCache, keyed by its id or, when the id is
 * null, by its client id.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule;

import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.importer.FlightImportReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListLight;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.FlightHandlingCostConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ContactComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.dtos.tracking.TruckTourComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlDateAdapter;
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
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

/**
 * With field access, JAXB reads and writes the private fields below directly, so logic added to a
 * getter or setter is not applied while marshalling or unmarshalling. FieldOrder puts legs and
 * activeStowingList first and every other field after them.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.flight.Flight")
@FieldOrder(value = { "legs", "activeStowingList" }, otherFields = FieldOrder.Order.AFTER)
public class FlightComplete extends FlightLight {

    // Excluded by IgnoreField, but it still starts as an empty list, so getStowingLists returns a
    // non-null list unless a caller has passed null to the setter.
    @IgnoreField
    private List<StowingListLight> stowingLists = new ArrayList<>();

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private UserReference dispatchUser;

    // The field keeps the name spmlOrders for JAXB, while the annotation names specialMealOrders
    // as its target. Like every list field here, it starts empty, and its setter stores whatever
    // list it receives, including null.
    @Bidirectional(target = "flight")
    @DTOField(target = "specialMealOrders")
    private List<SpecialMealOrderComplete> spmlOrders = new ArrayList<>();

    @Bidirectional(target = "flight")
    private List<AlaCarteMealOrderComplete> alaCarteOrders = new ArrayList<>();

    @Bidirectional(target = "flight")
    private List<AdditionalOrderComplete> additionalOrders = new ArrayList<>();

    @Bidirectional(target = "flight")
    private List<RegularOrderComplete> regularOrders = new ArrayList<>();

    // The annotation raises the allowed string length to the largest int value, and the remark is
    // written as an XML attribute rather than an element.
    @DTOField(maxStringLength = Integer.MAX_VALUE)
    @XmlAttribute
    private String crewRemark;

    // Defaults to false, so a new instance reports a non-fixed price; the discount fields below
    // have no default and stay null until set.
    @XmlAttribute
    private Boolean isFixPrice = false;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private ContactComplete deliveryContact;

    @XmlAttribute
    private Boolean useDiscount;

    // Stored independently of useDiscount; nothing in this class checks one against the other or
    // limits the range of the value.
    @XmlAttribute
    private Double discount;

    @Bidirectional(target = "flight")
    private List<TruckTourComplete> tours = new ArrayList<>();

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private ReportFileComplete labelLayout;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private ReportFileComplete sealLabelLayout;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private ReportFileComplete specialMealLayout;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private ReportFileComplete deliverySlipSheet;

    @XmlAttribute
    private String defaultGate;

    @Bidirectional(target = "flight")
    private List<FlightHandlingCostConfigurationComplete> flightHandlingCostConfiguration = new ArrayList<>();

    @XmlAttribute
    private Boolean showDispatchMessage;

    @XmlAttribute
    private Boolean showCheckerMessage;

    // The only flag here that defaults to true, so a new instance fills up trays until something
    // sets this to false or null.
    @XmlAttribute
    private Boolean fillUpTrays = true;

    private FlightImportReference lastFlightUpdate;

    // Both boundary flags start as false rather than null, unlike most of the other Boolean
    // attributes.
    @XmlAttribute
    private Boolean outBoundFixed = false;

    @XmlAttribute
    private Boolean inBoundFixed = false;

    @XmlAttribute
    private String invoiceRemark;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private FlightLegComplete staLeg;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private FlightLegComplete stdLeg;

    // Kept as a single String attribute; this class neither splits nor validates its contents.
    @XmlAttribute
    private String sobTouchPcIds;

    @XmlAttribute
    private Boolean ignoreRetailInMotionTransactions;

    // Lacking XmlAttribute, the two timestamps are written as elements, with SqlTimestampAdapter
    // converting between java.sql.Timestamp and the XML form.
    @XmlJavaTypeAdapter(SqlTimestampAdapter.class)
    private Timestamp deliveryDate;

    @XmlJavaTypeAdapter(SqlTimestampAdapter.class)
    private Timestamp returnDate;

    @XmlAttribute
    private Boolean transitDelivery;

    // This is a java.sql.Date rather than a Timestamp, so it uses the separate SqlDateAdapter.
    @XmlJavaTypeAdapter(SqlDateAdapter.class)
    private Date defaultInvoiceDate;

    @XmlAttribute
    private Boolean ignoreCustomerLabelConfig;

    @XmlAttribute
    private String internalComment;

    public String getInternalComment() {
        return this.internalComment;
    }

    public void setInternalComment(final String internalComment) {
        this.internalComment = internalComment;
    }

    // This flag has no initial value, so the getter returns null for a new instance, and a caller
    // that unboxes it directly, as in if (getShowDispatchMessage()), throws a
    // NullPointerException.
    public Boolean getShowDispatchMessage() {
        return this.showDispatchMessage;
    }

    public void setShowCheckerMessage(final Boolean showCheckerMessage) {
        this.showCheckerMessage = showCheckerMessage;
    }

    public Boolean getShowCheckerMessage() {
        return this.showCheckerMessage;
    }

    public void setShowDispatchMessage(final Boolean showDispatchMessage) {
        this.showDispatchMessage = showDispatchMessage;
    }

    public Boolean getIgnoreCustomerLabelConfig() {
        return this.ignoreCustomerLabelConfig;
    }

    public void setIgnoreCustomerLabelConfig(final Boolean ignoreCustomerLabelConfig) {
        this.ignoreCustomerLabelConfig = ignoreCustomerLabelConfig;
    }

    public String getDefaultGate() {
        return this.defaultGate;
    }

    public void setDefaultGate(final String defaultGate) {
        this.defaultGate = defaultGate;
    }

    public String getCrewRemark() {
        return this.crewRemark;
    }

    public void setCrewRemark(final String crewRemark) {
        this.crewRemark = crewRemark;
    }

    // Returns the stored list itself, not a copy, so a caller that adds or removes orders changes
    // this object's contents.
    public List<SpecialMealOrderComplete> getSpmlOrders() {
        return this.spmlOrders;
    }

    public void setSpmlOrders(final List<SpecialMealOrderComplete> spmlOrders) {
        this.spmlOrders = spmlOrders;
    }

    public List<AdditionalOrderComplete> getAdditionalOrders() {
        return this.additionalOrders;
    }

    public void setAdditionalOrders(final List<AdditionalOrderComplete> additionalOrders) {
        this.additionalOrders = additionalOrders;
    }

    public List<StowingListLight> getStowingLists() {
        return this.stowingLists;
    }

    public void setStowingLists(final List<StowingListLight> stowingLists) {
        this.stowingLists = stowingLists;
    }

    public UserReference getDispatchUser() {
        return this.dispatchUser;
    }

    public void setDispatchUser(final UserReference dispatchUser) {
        this.dispatchUser = dispatchUser;
    }

    // Boxed like the other flags, so the getter can return null once null has been passed to the
    // setter, even though the field starts as false.
    public Boolean getIsFixPrice() {
        return this.isFixPrice;
    }

    public void setIsFixPrice(final Boolean isFixPrice) {
        this.isFixPrice = isFixPrice;
    }

    public List<TruckTourComplete> getTours() {
        return this.tours;
    }

    public void setTours(final List<TruckTourComplete> tours) {
        this.tours = tours;
    }

    public ReportFileComplete getLabelLayout() {
        return this.labelLayout;
    }

    public void setLabelLayout(final ReportFileComplete labelLayout) {
        this.labelLayout = labelLayout;
    }

    public ReportFileComplete getDeliverySlipSheet() {
        return this.deliverySlipSheet;
    }

    public void setDeliverySlipSheet(final ReportFileComplete deliverySlipSheet) {
        this.deliverySlipSheet = deliverySlipSheet;
    }

    // Returns the live list in the same way as the order getters, so changes made through it are
    // visible on this object.
    public List<FlightHandlingCostConfigurationComplete> getFlightHandlingCostConfiguration() {
        return this.flightHandlingCostConfiguration;
    }

    public void setFlightHandlingCostConfiguration(
            final List<FlightHandlingCostConfigurationComplete> flightHandlingCostConfiguration) {
        this.flightHandlingCostConfiguration = flightHandlingCostConfiguration;
    }

    public Boolean getFillUpTrays() {
        return this.fillUpTrays;
    }

    public void setFillUpTrays(final Boolean fillUpTrays) {
        this.fillUpTrays = fillUpTrays;
    }

    public List<AlaCarteMealOrderComplete> getAlaCarteOrders() {
        return this.alaCarteOrders;
    }

    public void setAlaCarteOrders(final List<AlaCarteMealOrderComplete> alaCarteOrders) {
        this.alaCarteOrders = alaCarteOrders;
    }

    public FlightImportReference getLastFlightUpdate() {
        return this.lastFlightUpdate;
    }

    public void setLastFlightUpdate(final FlightImportReference lastFlightUpdate) {
        this.lastFlightUpdate = lastFlightUpdate;
    }

    public Boolean getOutBoundFixed() {
        return this.outBoundFixed;
    }

    public void setOutBoundFixed(final Boolean outBoundFixed) {
        this.outBoundFixed = outBoundFixed;
    }

    public Boolean getInBoundFixed() {
        return this.inBoundFixed;
    }

    public void setInBoundFixed(final Boolean inBoundFixed) {
        this.inBoundFixed = inBoundFixed;
    }

    public String getInvoiceRemark() {
        return this.invoiceRemark;
    }

    public void setInvoiceRemark(final String invoiceRemark) {
        this.invoiceRemark = invoiceRemark;
    }

    // Both leg fields are plain references; no code here requires them to be distinct legs or to
    // appear in any leg list.
    public FlightLegComplete getStaLeg() {
        return this.staLeg;
    }

    public void setStaLeg(final FlightLegComplete staLeg) {
        this.staLeg = staLeg;
    }

    public FlightLegComplete getStdLeg() {
        return this.stdLeg;
    }

    public void setStdLeg(final FlightLegComplete stdLeg) {
        this.stdLeg = stdLeg;
    }

    public ReportFileComplete getSpecialMealLayout() {
        return this.specialMealLayout;
    }

    public void setSpecialMealLayout(final ReportFileComplete specialMealLayout) {
        this.specialMealLayout = specialMealLayout;
    }

    public List<RegularOrderComplete> getRegularOrders() {
        return this.regularOrders;
    }

    public void setRegularOrders(final List<RegularOrderComplete> regularOrders) {
        this.regularOrders = regularOrders;
    }

    public String getSobTouchPcIds() {
        return this.sobTouchPcIds;
    }

    public void setSobTouchPcIds(final String sobTouchPcIds) {
        this.sobTouchPcIds = sobTouchPcIds;
    }

    public Boolean getIgnoreRetailInMotionTransactions() {
        return this.ignoreRetailInMotionTransactions;
    }

    public void setIgnoreRetailInMotionTransactions(final Boolean ignoreRetailInMotionTransactions) {
        this.ignoreRetailInMotionTransactions = ignoreRetailInMotionTransactions;
    }

    public ReportFileComplete getSealLabelLayout() {
        return this.sealLabelLayout;
    }

    public void setSealLabelLayout(final ReportFileComplete sealLabelLayout) {
        this.sealLabelLayout = sealLabelLayout;
    }

    public Timestamp getDeliveryDate() {
        return this.deliveryDate;
    }

    public void setDeliveryDate(final Timestamp deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public Timestamp getReturnDate() {
        return this.returnDate;
    }

    public void setReturnDate(final Timestamp returnDate) {
        this.returnDate = returnDate;
    }

    public Boolean getTransitDelivery() {
        return this.transitDelivery;
    }

    public void setTransitDelivery(final Boolean transitDelivery) {
        this.transitDelivery = transitDelivery;
    }

    public Date getDefaultInvoiceDate() {
        return this.defaultInvoiceDate;
    }

    public void setDefaultInvoiceDate(final Date defaultInvoiceDate) {
        this.defaultInvoiceDate = defaultInvoiceDate;
    }

    // The key is chosen by a null check: a flight whose getId() is null is filed under
    // getClientOId(), and any flight with an id is filed under that id instead.
    // XmlCache.getXmlCache() is fetched on every call rather than being held in a field.
    @Override
    public void beforeMarshal(final Marshaller m) {
        XmlCache.getXmlCache().put(this.getId() != null ? this.getId() : this.getClientOId(), this);
    }

    // Overrides the superclass method of this signature and builds the same id-or-client-id key as
    // beforeMarshal, so whichever of the two methods runs files this flight under one key.
    @Override
    public void afterMarshal(final Unmarshaller unmarshaller, final Object parent) {
        XmlCache.getXmlCache().put(this.getId() != null ? this.getId() : this.getClientOId(), this);
    }

    public ContactComplete getDeliveryContact() {
        return this.deliveryContact;
    }

    public void setDeliveryContact(final ContactComplete deliveryContact) {
        this.deliveryContact = deliveryContact;
    }

    // Nullable like discount. A caller reading both must handle null for each, because no default
    // is set and the setters accept null.
    public Boolean getUseDiscount() {
        return this.useDiscount;
    }

    public void setUseDiscount(final Boolean useDiscount) {
        this.useDiscount = useDiscount;
    }

    public Double getDiscount() {
        return this.discount;
    }

    public void setDiscount(final Double discount) {
        this.discount = discount;
    }

}

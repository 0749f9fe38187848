/*
 * Carries a complete flight schedule between server and client and through JAXB XML. It adds to
 * FlightScheduleLight the stowing lists, handling costs, additional orders, report layouts,
 * delivery settings and two references into the inherited legs list. The staLeg and stdLeg
 * references are never written to XML. Instead beforeMarshal copies each referenced leg's key into
 * staLegId or stdLegId, and afterUnmarshal looks those keys up in the legs list to restore the
 * references. On both sides a leg's key is its id, or its clientOId when id is null.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule;

import ch.selsalia.pegasus.server.core.dtos.BasicLogComplete;
import ch.selsalia.pegasus.server.core.dtos.LoggedComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AirportComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ContactComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.HaulTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.restaurant.RestaurantComplete;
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
import jakarta.xml.bind.annotation.XmlTransient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * With XmlAccessorType FIELD, JAXB binds the fields directly, so the getters and setters play no
 * part in XML binding. Fields marked XmlAttribute become attributes; the others become elements
 * unless they are marked XmlTransient.
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.flight.FlightSchedule")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@FieldOrder(value = { "stowingLists", "legs" })
public class FlightScheduleComplete extends FlightScheduleLight implements LoggedComplete {

    @XmlAttribute
    private Integer returnDay;

    // Starts as an empty list from the constructor. The setter stores the caller's list itself, so
    // later changes to that list show up here.
    @Bidirectional(target = "flightSchedule")
    private List<StowingListConfigurationComplete> stowingLists;

    @DTOField(readonly = true)
    private BasicLogComplete log;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYLIST)
    private List<HandlingCostComplete> handlingCosts;

    // Starts false. JAXB only assigns attributes that are present, so a document without
    // upliftCount keeps this false.
    @XmlAttribute
    private Boolean upliftCount = false;

    @XmlAttribute
    private String defaultGate;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private AirportComplete deliveryAirport;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private ReportFileComplete labelLayout;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private ReportFileComplete specialMealLayout;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private ReportFileComplete deliverySlipSheet;

    @XmlAttribute
    private String crewRemark;

    @Bidirectional(target = "flightSchedule")
    private List<AdditionalOrderTemplateComplete> additionalOrders;

    // The only flag that starts true, so an XML document that omits the attribute yields true, not
    // false.
    @XmlAttribute
    private Boolean fillUpTrays = true;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private HaulTypeComplete haulType;

    @XmlAttribute
    private Boolean loadFlightToHandheld = false;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private ContactComplete deliveryContact;

    // Kept out of XML by XmlTransient. The link survives a round trip only through staLegId, which
    // beforeMarshal fills and afterUnmarshal reads back.
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    @XmlTransient
    private FlightScheduleLegComplete staLeg;

    // Kept out of XML like staLeg; it travels as stdLegId instead.
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    @XmlTransient
    private FlightScheduleLegComplete stdLeg;

    // Written as an attribute and filled by beforeMarshal from staLeg, taking the id first and the
    // clientOId otherwise. It is therefore only current after marshalling or after a caller sets
    // it.
    @XmlAttribute
    @IgnoreField
    private Long staLegId;

    @XmlAttribute
    @IgnoreField
    private Long stdLegId;

    @XmlAttribute
    private Boolean fillEmptyEquipments = false;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private ReportFileComplete sealLabelLayout;

    // transitDelivery and ignoreCustomerLabelConfig have no initializer, so unlike the other flags
    // they start null, and readers must handle null apart from false.
    @XmlAttribute
    private Boolean transitDelivery;

    @XmlAttribute
    private Boolean ignoreCustomerLabelConfig;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private RestaurantComplete restaurant;

    // The three list fields are created empty here, so their getters return an empty list rather
    // than null unless a setter has been given null.
    public FlightScheduleComplete() {
        super();
        this.stowingLists = new ArrayList<>();
        this.handlingCosts = new ArrayList<>();
        this.additionalOrders = new ArrayList<>();
    }

    public RestaurantComplete getRestaurant() {
        return restaurant;
    }

    public void setRestaurant(RestaurantComplete restaurant) {
        this.restaurant = restaurant;
    }

    public Boolean getIgnoreCustomerLabelConfig() {
        return ignoreCustomerLabelConfig;
    }

    public void setIgnoreCustomerLabelConfig(Boolean ignoreCustomerLabelConfig) {
        this.ignoreCustomerLabelConfig = ignoreCustomerLabelConfig;
    }

    public HaulTypeComplete getHaulType() {
        return haulType;
    }

    public void setHaulType(HaulTypeComplete haulType) {
        this.haulType = haulType;
    }

    public String getCrewRemark() {
        return crewRemark;
    }

    public void setCrewRemark(String crewRemark) {
        this.crewRemark = crewRemark;
    }

    public List<StowingListConfigurationComplete> getStowingLists() {
        return stowingLists;
    }

    public void setStowingLists(List<StowingListConfigurationComplete> stowingLists) {
        this.stowingLists = stowingLists;
    }

    public AirportComplete getDeliveryAirport() {
        return deliveryAirport;
    }

    public void setDeliveryAirport(AirportComplete deliveryAirport) {
        this.deliveryAirport = deliveryAirport;
    }

    public String getDefaultGate() {
        return defaultGate;
    }

    public void setDefaultGate(String defaultGate) {
        this.defaultGate = defaultGate;
    }

    public Integer getReturnDay() {
        return returnDay;
    }

    public void setReturnDay(Integer returnDay) {
        this.returnDay = returnDay;
    }

    public List<HandlingCostComplete> getHandlingCosts() {
        return handlingCosts;
    }

    public void setHandlingCosts(List<HandlingCostComplete> handlingCosts) {
        this.handlingCosts = handlingCosts;
    }

    public Boolean getUpliftCount() {
        return upliftCount;
    }

    public void setUpliftCount(Boolean upliftCount) {
        this.upliftCount = upliftCount;
    }

    public ReportFileComplete getLabelLayout() {
        return labelLayout;
    }

    public void setLabelLayout(ReportFileComplete labelLayout) {
        this.labelLayout = labelLayout;
    }

    public ReportFileComplete getDeliverySlipSheet() {
        return deliverySlipSheet;
    }

    public void setDeliverySlipSheet(ReportFileComplete deliverySlipSheet) {
        this.deliverySlipSheet = deliverySlipSheet;
    }

    public List<AdditionalOrderTemplateComplete> getAdditionalOrders() {
        return additionalOrders;
    }

    public void setAdditionalOrders(List<AdditionalOrderTemplateComplete> additionalOrders) {
        this.additionalOrders = additionalOrders;
    }

    public Boolean getFillUpTrays() {
        return fillUpTrays;
    }

    public void setFillUpTrays(Boolean fillUpTrays) {
        this.fillUpTrays = fillUpTrays;
    }

    public Boolean getLoadFlightToHandheld() {
        return loadFlightToHandheld;
    }

    public void setLoadFlightToHandheld(Boolean loadFlightToHandheld) {
        this.loadFlightToHandheld = loadFlightToHandheld;
    }

    public FlightScheduleLegComplete getStdLeg() {
        return stdLeg;
    }

    public void setStdLeg(FlightScheduleLegComplete stdLeg) {
        this.stdLeg = stdLeg;
    }

    public FlightScheduleLegComplete getStaLeg() {
        return staLeg;
    }

    public void setStaLeg(FlightScheduleLegComplete staLeg) {
        this.staLeg = staLeg;
    }

    public ReportFileComplete getSpecialMealLayout() {
        return specialMealLayout;
    }

    public void setSpecialMealLayout(ReportFileComplete specialMealLayout) {
        this.specialMealLayout = specialMealLayout;
    }

    public Boolean getFillEmptyEquipments() {
        return fillEmptyEquipments;
    }

    public void setFillEmptyEquipments(Boolean fillEmptyEquipments) {
        this.fillEmptyEquipments = fillEmptyEquipments;
    }

    public ReportFileComplete getSealLabelLayout() {
        return sealLabelLayout;
    }

    public void setSealLabelLayout(ReportFileComplete sealLabelLayout) {
        this.sealLabelLayout = sealLabelLayout;
    }

    public Boolean getTransitDelivery() {
        return transitDelivery;
    }

    public void setTransitDelivery(Boolean transitDelivery) {
        this.transitDelivery = transitDelivery;
    }

    public Long getStaLegId() {
        return staLegId;
    }

    public void setStaLegId(Long staLegId) {
        this.staLegId = staLegId;
    }

    public Long getStdLegId() {
        return stdLegId;
    }

    public void setStdLegId(Long stdLegId) {
        this.stdLegId = stdLegId;
    }

    // JAXB calls this before writing the object. For example, a staLeg with id null and clientOId
    // 7 gives staLegId 7; once that leg has id 42 it gives 42. When a leg reference is null, its
    // id field keeps whatever value it already held.
    public void beforeMarshal(Marshaller m) {
        if (this.staLeg != null) {
            this.staLegId = this.staLeg.getId() != null ? this.staLeg.getId() : this.staLeg.getClientOId();
        }
        if (this.stdLeg != null) {
            this.stdLegId = this.stdLeg.getId() != null ? this.stdLeg.getId() : this.stdLeg.getClientOId();
        }
    }

    // JAXB calls this after it has filled this object's fields, legs included, so getLegs()
    // already holds the unmarshalled legs when the lookup runs.
    @Override
    public void afterUnmarshal(Unmarshaller u, Object parent) {
        // Maps each leg's key to the leg object, using the same id-else-clientOId rule as
        // beforeMarshal, so the written keys and the lookup keys agree.
        Map<Long, FlightScheduleLegComplete> legMap = new HashMap<>();
        for (FlightScheduleLegComplete leg : getLegs()) {
            // If two legs share a key, put keeps the later leg. For example, legs [id 10] and [id
            // null, clientOId 3] give the map {10, 3}, so a stdLegId of 3 resolves to the second
            // leg.
            legMap.put(leg.getId() != null ? leg.getId() : leg.getClientOId(), leg);
        }
        // A null key leaves the current reference unchanged.
        if (this.staLegId != null) {
            // A key with no matching leg makes get return null, so staLeg becomes null rather than
            // keeping an older value.
            this.staLeg = legMap.get(this.staLegId);
        }
        if (this.stdLegId != null) {
            this.stdLeg = legMap.get(this.stdLegId);
        }
    }

    public ContactComplete getDeliveryContact() {
        return deliveryContact;
    }

    public void setDeliveryContact(ContactComplete deliveryContact) {
        this.deliveryContact = deliveryContact;
    }

    // The log accessors keep the log in this class's own field.
    @Override
    public void setLog(BasicLogComplete log) {
        this.log = log;
    }

    @Override
    public BasicLogComplete getLog() {
        return log;
    }

}

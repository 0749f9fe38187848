/*
 * Light view of a stowing list: aircraft, names, seat configurations, handling costs, warnings,
 * flags and template or catalog details, linked to one flight. Lists are created empty in the
 * constructor so getters do not return null on a fresh instance. For XML, the flight reference is
 * transient and travels as the flightId attribute. beforeMarshal fills flightId, and
 * afterUnmarshal rebuilds flight from a FlightLight parent or else from XmlCache by that id. The
 * class also takes part in the log contract through getLog and setLog.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing;

import ch.selsalia.pegasus.server.core.dtos.BasicLogComplete;
import ch.selsalia.pegasus.server.core.dtos.LoggedComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.SeatConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft.AircraftLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.scanning.GalleyLoadConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.XmlCache;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;
import ch.selsalia.pegasus.server.dtos.annotations.IgnoreField;

import jakarta.xml.bind.Marshaller;
import jakarta.xml.bind.Unmarshaller;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlTransient;

import java.util.ArrayList;
import java.util.List;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.stowing.StowingList")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class StowingListLight extends StowingListReference implements IStowingListLight, LoggedComplete {

    /**
     * Required and fixed once created; the PROXYNODE mode applies to how the client handles this
     * reference.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    @DTOField(nullable = false, updatable = false)
    private AircraftLight aircraft;

    /**
     * Must be neither null nor empty; toString returns it unchanged.
     */
    @DTOField(nullable = false, empty = false)
    @XmlAttribute
    private String name;

    @DTOField(nullable = false, empty = false)
    @XmlAttribute
    private String reportName;

    /**
     * A new instance starts with an empty list; a setter call can replace it with any list,
     * including null.
     */
    private List<SeatConfigurationComplete> seatConfigurations;

    /**
     * Required and read-only, but XmlTransient, so XML carries the flight only through flightId.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    @DTOField(nullable = false, readonly = true, updatable = false)
    @XmlTransient
    private FlightReference flight;

    /**
     * Written as an attribute and filled in beforeMarshal; it is the cache key for restoring
     * flight outside a FlightLight parent.
     */
    @IgnoreField()
    @XmlAttribute
    private Long flightId;

    @XmlAttribute
    private String stowingVersion;

    @XmlAttribute
    private Boolean overflowEcoToBusiness;

    @XmlAttribute
    private Boolean loadOnlySPMLOnInbound;

    /**
     * Handled as a proxy list on the client, unlike the other lists here.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYLIST)
    private List<HandlingCostComplete> handlingCosts;

    private List<String> calculationWarnings;

    @XmlAttribute
    private String matriculation;

    @XmlAttribute
    private String remark;

    private BasicLogComplete log;

    /**
     * Defaults to FALSE and is marked IgnoreField, so it is set only through its setter.
     */
    @IgnoreField()
    @XmlAttribute
    private Boolean updatable = Boolean.FALSE;

    /**
     * Read-only on the DTO side while still written as an XML attribute.
     */
    @DTOField(readonly = true)
    @XmlAttribute
    private Integer templateVersion;

    @IgnoreField()
    @XmlAttribute
    private Integer templateNumber;

    @IgnoreField()
    @XmlAttribute
    private Integer mealPlanNumber;

    @XmlAttribute
    private Integer defaultBoundedOutboundSeals;

    @XmlAttribute
    private Integer defaultBoundedInboundSeals;

    /**
     * Defaults to false, as offloadOnly does; the other Boolean flags start as null.
     */
    @XmlAttribute
    private Boolean loadAdditionalOnly = false;

    @XmlAttribute
    private Boolean offloadOnly = false;

    /**
     * This catalog name and alaCarteCatalogName are marked IgnoreField, so they are set only
     * through their setters.
     */
    @IgnoreField()
    @XmlAttribute
    private String spmlCatalogName;

    @IgnoreField()
    @XmlAttribute
    private String alaCarteCatalogName;

    /**
     * Its accessors are getOriginDeleted and setOriginDeleted, which differ from the field name.
     */
    @IgnoreField()
    @XmlAttribute
    private Boolean isOriginDeleted;

    private List<GalleyLoadConfigurationComplete> flightLoadConfigurations;


    /**
     * All four lists start empty, so a fresh instance returns no null collection.
     */
    public StowingListLight() {
        this.seatConfigurations = new ArrayList<>();
        this.handlingCosts = new ArrayList<>();
        this.calculationWarnings = new ArrayList<>();
        this.flightLoadConfigurations = new ArrayList<>();
    }

    public String getStowingVersion() {
        return stowingVersion;
    }

    public void setStowingVersion(String stowingVersion) {
        this.stowingVersion = stowingVersion;
    }

    public Boolean getLoadOnlySPMLOnInbound() {
        return loadOnlySPMLOnInbound;
    }

    public void setLoadOnlySPMLOnInbound(Boolean loadOnlySPMLOnInbound) {
        this.loadOnlySPMLOnInbound = loadOnlySPMLOnInbound;
    }

    public List<String> getCalculationWarnings() {
        return calculationWarnings;
    }

    public void setCalculationWarnings(List<String> calculationWarnings) {
        this.calculationWarnings = calculationWarnings;
    }

    public String getReportName() {
        return reportName;
    }

    public void setReportName(String reportName) {
        this.reportName = reportName;
    }

    /**
     * @return the remark
     */
    public String getRemark() {
        return remark;
    }

    /**
     * @param remark the remark to set
     */
    public void setRemark(String remark) {
        this.remark = remark;
    }

    /*
     * (non-Javadoc)
     *
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // Returns null while name is unset.
        return name;
    }

    /**
     * @return the matriculation
     */
    public String getMatriculation() {
        return matriculation;
    }

    /**
     * @param matriculation the matriculation to set
     */
    public void setMatriculation(String matriculation) {
        this.matriculation = matriculation;
    }

    @Override
    public List<HandlingCostComplete> getHandlingCosts() {
        return handlingCosts;
    }

    @Override
    public void setHandlingCosts(List<HandlingCostComplete> handlingCosts) {
        this.handlingCosts = handlingCosts;
    }

    @Override
    public AircraftLight getAircraft() {
        return aircraft;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setAircraft(AircraftLight aircraft) {
        this.aircraft = aircraft;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public List<SeatConfigurationComplete> getSeatConfigurations() {
        return seatConfigurations;
    }

    @Override
    public void setSeatConfigurations(List<SeatConfigurationComplete> seatConfigurations) {
        this.seatConfigurations = seatConfigurations;
    }

    public FlightReference getFlight() {
        return flight;
    }

    public void setFlight(FlightReference flight) {
        this.flight = flight;
    }

    public Boolean getUpdatable() {
        return updatable;
    }

    public void setUpdatable(Boolean updatable) {
        this.updatable = updatable;
    }

    public Integer getTemplateVersion() {
        return templateVersion;
    }

    public void setTemplateVersion(Integer templateVersion) {
        this.templateVersion = templateVersion;
    }

    public String getSpmlCatalogName() {
        return spmlCatalogName;
    }

    public void setSpmlCatalogName(String spmlCatalogName) {
        this.spmlCatalogName = spmlCatalogName;
    }

    public String getAlaCarteCatalogName() {
        return alaCarteCatalogName;
    }

    public void setAlaCarteCatalogName(String alaCarteCatalogName) {
        this.alaCarteCatalogName = alaCarteCatalogName;
    }

    @Override
    public BasicLogComplete getLog() {
        return log;
    }

    @Override
    public void setLog(BasicLogComplete log) {
        this.log = log;
    }

    public Boolean getLoadAdditionalOnly() {
        return loadAdditionalOnly;
    }

    public void setLoadAdditionalOnly(Boolean loadAdditionalOnly) {
        this.loadAdditionalOnly = loadAdditionalOnly;
    }

    public Boolean getOffloadOnly() {
        return offloadOnly;
    }

    public void setOffloadOnly(Boolean offloadOnly) {
        this.offloadOnly = offloadOnly;
    }

    public Integer getTemplateNumber() {
        return templateNumber;
    }

    public void setTemplateNumber(Integer templateNumber) {
        this.templateNumber = templateNumber;
    }

    public Integer getMealPlanNumber() {
        return mealPlanNumber;
    }

    public void setMealPlanNumber(Integer mealPlanNumber) {
        this.mealPlanNumber = mealPlanNumber;
    }

    public Integer getDefaultBoundedOutboundSeals() {
        return defaultBoundedOutboundSeals;
    }

    public void setDefaultBoundedOutboundSeals(Integer defaultBoundedOutboundSeals) {
        this.defaultBoundedOutboundSeals = defaultBoundedOutboundSeals;
    }

    public Integer getDefaultBoundedInboundSeals() {
        return defaultBoundedInboundSeals;
    }

    public void setDefaultBoundedInboundSeals(Integer defaultBoundedInboundSeals) {
        this.defaultBoundedInboundSeals = defaultBoundedInboundSeals;
    }

    /**
     * Returns null when the flag was never set.
     */
    public Boolean getOriginDeleted() {
        return isOriginDeleted;
    }

    public void setOriginDeleted(Boolean originDeleted) {
        isOriginDeleted = originDeleted;
    }

    public Long getFlightId() {
        return flightId;
    }

    public void setFlightId(Long flightId) {
        this.flightId = flightId;
    }

    /**
     * When the flight has no database id yet, its clientOId is written instead: a flight with id
     * null and clientOId 42 gives flightId 42. The flight reference itself is kept.
     */
    public void beforeMarshal(Marshaller m) {
        if (flight != null) {
            this.flightId = flight.getId() != null ? flight.getId() : flight.getClientOId();
        }
    }

    /**
     * A FlightLight parent always wins over the cache; any other parent falls back to the XmlCache
     * entry for flightId, replacing flight with whatever that lookup returns.
     */
    public void afterUnmarshal(Unmarshaller u, Object parent) {
        if (parent instanceof FlightLight) {
            flight = ((FlightReference) parent);
        } else {
            // The cache value must be a FlightReference, or the cast throws ClassCastException.
            flight = (FlightReference) XmlCache.getXmlCache().get(flightId);
        }
    }

    public List<GalleyLoadConfigurationComplete> getFlightLoadConfigurations() {
        return flightLoadConfigurations;
    }

    public void setFlightLoadConfigurations(List<GalleyLoadConfigurationComplete> flightLoadConfigurations) {
        this.flightLoadConfigurations = flightLoadConfigurations;
    }

    public Boolean getOverflowEcoToBusiness() {
        return overflowEcoToBusiness;
    }

    public void setOverflowEcoToBusiness(Boolean overflowEcoToBusiness) {
        this.overflowEcoToBusiness = overflowEcoToBusiness;
    }
}

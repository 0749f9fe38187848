/*
 * Transfer object linking a handling cost to one flight, with an amount, an optional special price
 * and a remark, mapped to the FlightHandlingCostConfiguration entity. The flight is a
 * back-reference that never reaches the XML. beforeMarshal clears it while the object is written,
 * afterMarshal puts it back, and afterUnmarshal sets it from the enclosing FlightReference
 * element. After an XML round trip it is therefore restored only when this object is nested
 * directly under a flight. flightId is written as an XML attribute but skipped by the DTO mapping.
 */
package ch.selsalia.pegasus.server.core.dtos.handlingcost;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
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

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.handlingcost.FlightHandlingCostConfiguration")
public class FlightHandlingCostConfigurationComplete extends ADTO {

    @DTOField(nullable = false)
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private HandlingCostComplete handlingCost;

    /**
     * Excluded from XML by XmlTransient, so the parent flight is not written again inside its own
     * child configuration.
     */
    @DTOField(nullable = false)
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    @XmlTransient
    private FlightReference flight;

    /**
     * Holds the flight while the configuration is being marshalled.
     */
    private transient FlightReference marshalFlight;

    /**
     * IgnoreField makes the DTO mapping skip this field. Unlike flight, it is written as an XML
     * attribute, so it is the only flight identifier the XML carries.
     */
    @IgnoreField
    @XmlAttribute
    private Long flightId;

    @XmlAttribute
    private Integer amount;

    @XmlAttribute
    private Boolean hasSpecialPrice;

    /**
     * Nested element rather than an attribute. Nothing here ties it to hasSpecialPrice, so both
     * are set independently.
     */
    private PriceComplete specialPrice;

    @XmlAttribute
    private String remark;


    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public HandlingCostComplete getHandlingCost() {
        return handlingCost;
    }

    public void setHandlingCost(HandlingCostComplete handlingCost) {
        this.handlingCost = handlingCost;
    }

    public FlightReference getFlight() {
        return flight;
    }

    public void setFlight(FlightReference flight) {
        this.flight = flight;
    }

    public Integer getAmount() {
        return amount;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public Boolean getHasSpecialPrice() {
        return hasSpecialPrice;
    }

    public void setHasSpecialPrice(Boolean hasSpecialPrice) {
        this.hasSpecialPrice = hasSpecialPrice;
    }

    public PriceComplete getSpecialPrice() {
        return specialPrice;
    }

    public void setSpecialPrice(PriceComplete specialPrice) {
        this.specialPrice = specialPrice;
    }

    public Long getFlightId() {
        return flightId;
    }

    public void setFlightId(Long flightId) {
        this.flightId = flightId;
    }

    /**
     * JAXB calls this before marshalling and clears flight; afterMarshal puts it back.
     */
    public void beforeMarshal(Marshaller m) {
        // drop the back-reference to the flight; afterMarshal puts it back. For a root element
        // JAXB calls both methods twice, so only the first call of each takes or puts the flight.
        if (flight != null) {
            marshalFlight = flight;
            flight = null;
        }
    }

    /**
     * JAXB calls this after marshalling and puts the flight back.
     */
    public void afterMarshal(Marshaller m) {
        if (marshalFlight != null) {
            flight = marshalFlight;
            marshalFlight = null;
        }
    }

    /**
     * JAXB calls this after reading the element, passing the object whose element contains this
     * one. Only a FlightReference parent sets flight. Under any other parent, or at the root,
     * flight keeps its previous value, which is null after a fresh unmarshal.
     */
    public void afterUnmarshal(Unmarshaller u, Object parent) {
        if (parent instanceof FlightReference) {
            this.flight = (FlightReference) parent;
        }
    }
}

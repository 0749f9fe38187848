/*
 * Carries one à la carte meal order as a JAXB-serialisable DTO that the DTO annotation maps to an
 * order entity: cabin class, passenger name, remark and seat, menu type, legs and the owning
 * flight. Simple values are written as XML attributes. The flight back-reference is cleared before
 * marshalling and restored from the enclosing element after unmarshalling, so the XML never
 * repeats the parent flight. A new instance starts with a count of one, an empty leg list and
 * predefined set to false.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule;

import ch.selsalia.pegasus.server.core.dtos.masterdata.AlaCarteMenuTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;

import jakarta.xml.bind.Marshaller;
import jakarta.xml.bind.Unmarshaller;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.flight.AlaCarteMealOrder")
public class AlaCarteMealOrderComplete extends AlaCarteMealOrderReference {

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    @DTOField(nullable = false)
    private CabinClassComplete cabinClass;

    /**
     * The annotation requires a non-null count of at least 1, and the constructor's default of 1
     * already meets that.
     */
    @DTOField(nullable = false, minValue = 1.0)
    @XmlAttribute
    private Integer count;

    /**
     * Starts as an empty ArrayList, but setLegs can replace it with any list, including null.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYLIST)
    private List<FlightLegComplete> legs;

    @XmlAttribute
    private String paxName;

    @XmlAttribute
    private String paxRemark;

    @XmlAttribute
    private String seatNumber;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private AlaCarteMenuTypeComplete menuType;

    /**
     * Marked required and not updatable, and it is never present in the marshalled XML because
     * beforeMarshal clears it.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    @DTOField(nullable = false, updatable = false)
    private FlightReference flight;

    /**
     * Holds the flight while the order is being marshalled.
     */
    private transient FlightReference marshalFlight;

    /**
     * A Boolean wrapper defaulting to false, so getPredefined returns false rather than null
     * unless null is set explicitly.
     */
    @XmlAttribute
    private Boolean predefined = false;

    public AlaCarteMealOrderComplete() {
        count = 1;
        legs = new ArrayList<>();
    }

    public List<FlightLegComplete> getLegs() {
        return legs;
    }

    public void setLegs(final List<FlightLegComplete> legs) {
        this.legs = legs;
    }

    public Integer getCount() {
        return count;
    }

    public String getPaxName() {
        return paxName;
    }

    public String getSeatNumber() {
        return seatNumber;
    }

    public void setCount(final Integer value) {
        count = value;
    }

    public void setPaxName(final String value) {
        paxName = value;
    }

    public void setSeatNumber(final String seatNumber) {
        this.seatNumber = seatNumber;
    }

    public CabinClassComplete getCabinClass() {
        return cabinClass;
    }

    public void setCabinClass(final CabinClassComplete cabinClass) {
        this.cabinClass = cabinClass;
    }

    public AlaCarteMenuTypeComplete getMenuType() {
        return menuType;
    }

    public void setMenuType(final AlaCarteMenuTypeComplete menuType) {
        this.menuType = menuType;
    }

    public FlightReference getFlight() {
        return flight;
    }

    public void setFlight(final FlightReference flight) {
        this.flight = flight;
    }

    public String getPaxRemark() {
        return paxRemark;
    }

    public void setPaxRemark(final String paxRemark) {
        this.paxRemark = paxRemark;
    }

    public Boolean getPredefined() {
        return predefined;
    }

    public void setPredefined(final Boolean predefined) {
        this.predefined = predefined;
    }

    /**
     * JAXB calls this before writing the object, and clearing flight keeps the parent reference
     * out of the output. afterMarshal puts it back.
     */
    public void beforeMarshal(final Marshaller m) {
        marshalFlight = flight;
        flight = null;
    }

    /**
     * JAXB calls this after writing the object and puts the flight back.
     */
    public void afterMarshal(final Marshaller m) {
        flight = marshalFlight;
        marshalFlight = null;
    }

    /**
     * JAXB calls this after reading the object. When the enclosing object is a FlightReference it
     * becomes the flight, and any other parent leaves flight null.
     */
    public void afterUnmarshal(final Unmarshaller u, final Object parent) {
        if (parent instanceof FlightReference) {
            flight = (FlightReference) parent;
        }
    }

}

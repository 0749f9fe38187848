/*
 * Carries a flight invoice configuration as a JAXB-bindable DTO mapped onto the
 * FlightInvoiceConfiguration entity. It extends InvoiceConfigurationComplete with the flights it
 * applies to and seven Boolean switches. Under FIELD access the switches are written as XML
 * attributes, while the flight list is bound as elements. The constructor starts the list empty,
 * so getFlights returns a list rather than null until setFlights replaces it.
 */
package ch.selsalia.pegasus.server.core.dtos.invoice;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.dtos.annotations.Bidirectional;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.invoice.FlightInvoiceConfiguration")
public class FlightInvoiceConfigurationComplete extends InvoiceConfigurationComplete {

    /**
     * Names invoiceConfigurations as the opposite side of the bidirectional relation, and is
     * handled as a PROXYLIST in client logic.
     */
    @Bidirectional(target = "invoiceConfigurations")
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYLIST)
    private List<FlightLight> flights;

    /**
     * These are boxed Booleans, so each default holds only until a setter stores another value,
     * including null.
     */
    @XmlAttribute
    private Boolean meals = false;

    @XmlAttribute
    private Boolean standard = false;

    @XmlAttribute
    private Boolean handling = false;

    /**
     * Unlike the others, additional and handlingFromStowing default to true; the remaining five
     * switches default to false.
     */
    @XmlAttribute
    private Boolean additional = true;

    @XmlAttribute
    private Boolean handlingFromStowing = true;

    @XmlAttribute
    private Boolean groupStandard = false;

    @XmlAttribute
    private Boolean groupHandling = false;

    public FlightInvoiceConfigurationComplete() {
        flights = new ArrayList<>();
    }

    public List<FlightLight> getFlights() {
        return flights;
    }

    /**
     * Replaces the list reference itself, so passing null makes getFlights return null.
     */
    public void setFlights(List<FlightLight> flights) {
        this.flights = flights;
    }

    public Boolean getAdditional() {
        return additional;
    }

    public void setAdditional(Boolean additional) {
        this.additional = additional;
    }

    public Boolean getMeals() {
        return meals;
    }

    public void setMeals(Boolean meals) {
        this.meals = meals;
    }

    public Boolean getStandard() {
        return standard;
    }

    public void setStandard(Boolean standard) {
        this.standard = standard;
    }

    public Boolean getHandling() {
        return handling;
    }

    public void setHandling(Boolean handling) {
        this.handling = handling;
    }

    public Boolean getGroupStandard() {
        return groupStandard;
    }

    public void setGroupStandard(Boolean groupStandard) {
        this.groupStandard = groupStandard;
    }

    public Boolean getGroupHandling() {
        return groupHandling;
    }

    public void setGroupHandling(Boolean groupHandling) {
        this.groupHandling = groupHandling;
    }

    public Boolean getHandlingFromStowing() {
        return handlingFromStowing;
    }

    public void setHandlingFromStowing(Boolean handlingFromStowing) {
        this.handlingFromStowing = handlingFromStowing;
    }

}

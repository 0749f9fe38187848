/*
 * Carries a set of YourBarMate settings as a DTO whose @DTO target names the YourBarMateSettings
 * entity class. JAXB reads and writes the fields directly, not through the accessors. Scalar
 * settings become XML attributes, while the customer and the default ad hoc stowing template are
 * held as light DTO references. The getters and setters only read and write these fields, with no
 * validation or defaults.
 */
package ch.selsalia.pegasus.server.core.dtos.yourbarmate;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateLight;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * Field access means JAXB uses the private fields as they are. A field without an annotation, such
 * as customer, is still bound, as an XML element rather than an attribute, because it is neither
 * static nor transient.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.yourbarmate.YourBarMateSettings")
public class YourBarMateSettingsComplete extends ADTO {
    
    /**
     * Every flag is a Boolean wrapper, so a missing XML attribute leaves it null rather than
     * false. Callers must check for null before unboxing, or they get a NullPointerException.
     */
    @XmlAttribute
    private Boolean active;
    
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private CustomerLight customer;
    
    @XmlAttribute
    private String defaultFlightName;
    
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private StowingListTemplateLight defaultAdHocStowing;
    
    @XmlAttribute
    private Boolean processIncompleteFlights;
    
    @XmlAttribute
    private Boolean sendNotificationForIncompleteFlights;
    
    @XmlAttribute
    private Boolean sendNotificationForCompleteFlights;
    
    /**
     * The error and success addresses are each stored as one plain String. This class neither
     * splits nor validates them.
     */
    @XmlAttribute
    private String notificationAddressesError;
    
    @XmlAttribute
    private String notificationAddressesSuccess;

    public String getNotificationAddressesSuccess() {
        return this.notificationAddressesSuccess;
    }
    
    public void setNotificationAddressesSuccess(String notificationAddressesSuccess) {
        this.notificationAddressesSuccess = notificationAddressesSuccess;
    }
    
    public void setSendNotificationForCompleteFlights(Boolean sendNotificationForCompleteFlights) {
        this.sendNotificationForCompleteFlights = sendNotificationForCompleteFlights;
    }
    
    public Boolean getSendNotificationForCompleteFlights() {
        return this.sendNotificationForCompleteFlights;
    }
    
    public Boolean getProcessIncompleteFlights() {
        return this.processIncompleteFlights;
    }
    
    public void setProcessIncompleteFlights(Boolean processIncompleteFlights) {
        this.processIncompleteFlights = processIncompleteFlights;
    }
    
    public Boolean getSendNotificationForIncompleteFlights() {
        return this.sendNotificationForIncompleteFlights;
    }
    
    public void setSendNotificationForIncompleteFlights(Boolean sendNotificationForIncompleteFlights) {
        this.sendNotificationForIncompleteFlights = sendNotificationForIncompleteFlights;
    }
    
    public String getNotificationAddressesError() {
        return this.notificationAddressesError;
    }
    
    public void setNotificationAddressesError(String notificationAddressesError) {
        this.notificationAddressesError = notificationAddressesError;
    }
    
    public Boolean getActive() {
        return this.active;
    }
    
    public void setActive(Boolean active) {
        this.active = active;
    }
    
    public CustomerLight getCustomer() {
        return this.customer;
    }
    
    public void setCustomer(CustomerLight customer) {
        this.customer = customer;
    }
    
    public String getDefaultFlightName() {
        return this.defaultFlightName;
    }
    
    public void setDefaultFlightName(String defaultFlightName) {
        this.defaultFlightName = defaultFlightName;
    }
    
    public StowingListTemplateLight getDefaultAdHocStowing() {
        return this.defaultAdHocStowing;
    }
    
    public void setDefaultAdHocStowing(StowingListTemplateLight defaultAdHocStowing) {
        this.defaultAdHocStowing = defaultAdHocStowing;
    }
    
}

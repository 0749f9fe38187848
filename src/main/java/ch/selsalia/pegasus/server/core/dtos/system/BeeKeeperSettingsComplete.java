/*
 * Holds a settings record of an on/off flag, an endpoint String, an error-notification String and
 * a bearer token wrapped in EncryptedStringComplete, mapped through its fields to the entity named
 * in the DTO annotation and to XML. The flag and both Strings are XML attributes. The token has no
 * @XmlAttribute and is bound as a child element, and the accessors store and return references
 * unchanged.
 */
package ch.selsalia.pegasus.server.core.dtos.system;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.util.EncryptedStringComplete;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.system.BeeKeeperSettings")
public class BeeKeeperSettingsComplete extends ADTO {

    /**
     * Starts as false, so an instance built or unmarshalled without this attribute reads as
     * inactive rather than null.
     */
    @XmlAttribute
    private Boolean active = false;

    @XmlAttribute
    private String restEndpoint;

    /**
     * Initialised to a fresh EncryptedStringComplete, so getBearerToken returns a non-null object
     * unless setBearerToken is given null.
     */
    private EncryptedStringComplete bearerToken = new EncryptedStringComplete();

    @XmlAttribute
    private String errorNotification;

    /**
     * @return the active
     */
    public Boolean getActive() {
        return this.active;
    }

    /**
     * @param active the active to set
     */
    public void setActive(Boolean active) {
        this.active = active;
    }

    /**
     * @return the restEndpoint
     */
    public String getRestEndpoint() {
        return this.restEndpoint;
    }

    /**
     * @param restEndpoint the restEndpoint to set
     */
    public void setRestEndpoint(String restEndpoint) {
        this.restEndpoint = restEndpoint;
    }

    /**
     * @return the bearerToken
     */
    public EncryptedStringComplete getBearerToken() {
        return this.bearerToken;
    }

    /**
     * @param bearerToken the bearerToken to set
     */
    public void setBearerToken(EncryptedStringComplete bearerToken) {
        this.bearerToken = bearerToken;
    }

    /**
     * @return the errorNotification
     */
    public String getErrorNotification() {
        return this.errorNotification;
    }

    /**
     * @param errorNotification the errorNotification to set
     */
    public void setErrorNotification(String errorNotification) {
        this.errorNotification = errorNotification;
    }

}

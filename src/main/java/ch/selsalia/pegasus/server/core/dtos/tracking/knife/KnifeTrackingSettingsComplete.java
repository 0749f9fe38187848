/*
 * Holds the two switches of the knife tracking settings as XML attributes on one root element,
 * mapped to the KnifeTrackingSettings entity. Both use Boolean rather than boolean, so each can be
 * null when unset, and readers must tell null apart from false.
 */
package ch.selsalia.pegasus.server.core.dtos.tracking.knife;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.tracking.knife.KnifeTrackingSettings")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class KnifeTrackingSettingsComplete extends ADTO {

    /**
     * Both fields are attributes rather than child elements.
     */
    @XmlAttribute
    private Boolean trackingActive;

    @XmlAttribute
    private Boolean superVisorRequired;

    /**
     * @return the trackingActive
     */
    public Boolean getTrackingActive() {
        return this.trackingActive;
    }

    /**
     * @param trackingActive the trackingActive to set
     */
    public void setTrackingActive(final Boolean trackingActive) {
        this.trackingActive = trackingActive;
    }

    /**
     * @return the superVisorRequired
     */
    public Boolean getSuperVisorRequired() {
        return this.superVisorRequired;
    }

    /**
     * @param superVisorRequired the superVisorRequired to set
     */
    public void setSuperVisorRequired(final Boolean superVisorRequired) {
        this.superVisorRequired = superVisorRequired;
    }

}

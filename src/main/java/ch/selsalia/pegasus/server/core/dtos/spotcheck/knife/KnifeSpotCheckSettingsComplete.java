/*
 * Carries the knife spot-check configuration: an on/off switch, timer settings, an
 * automatic-generation flag, a same-day run flag, notification options and a last-update time.
 * Booleans are serialized as XML attributes, the timer settings as a nested element, and the
 * timestamp through an adapter.
 */
package ch.selsalia.pegasus.server.core.dtos.spotcheck.knife;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TimerServiceSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Timestamp;

/**
 * DTO for the {@link ch.selsalia.pegasus.server.core.entities.spotcheck.knife.KnifeSpotCheckSettings} entity.
 */

@XmlRootElement
@XmlAccessorType(value = XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.spotcheck.knife.KnifeSpotCheckSettings")
public class KnifeSpotCheckSettingsComplete extends ADTO {

    /**
     * Sets the serialization version id explicitly rather than relying on a computed one.
     */
    private static final long serialVersionUID = 1L;

    /**
     * useSpotCheck and autoGenerate start as false, so a new instance or an unmarshalled element
     * that lacks these attributes reads false. runSpotCheckSameDay and notification have no
     * initializer and read null in the same case.
     */
    @XmlAttribute
    private Boolean useSpotCheck = false;

    private TimerServiceSettingsComplete timerServiceSettings;

    @XmlAttribute
    private Boolean autoGenerate = false;

    /**
     * Converted through SqlTimestampAdapter, and it remains null until it is set.
     */
    @XmlJavaTypeAdapter(value = SqlTimestampAdapter.class)
    private Timestamp lastUpdate;

    @XmlAttribute
    private Boolean runSpotCheckSameDay;

    @XmlAttribute
    private Boolean notification;

    /**
     * Held as one unparsed string. This class does not split, validate or check it against the
     * notification flag.
     */
    @XmlAttribute
    private String notificationAddresses;

    public String getNotificationAddresses() {
        return notificationAddresses;
    }

    public void setNotificationAddresses(String notificationAddresses) {
        this.notificationAddresses = notificationAddresses;
    }

    public Boolean getNotification() {
        return notification;
    }

    public void setNotification(Boolean notification) {
        this.notification = notification;
    }

    public Boolean getAutoGenerate() {
        return autoGenerate;
    }

    public void setAutoGenerate(Boolean autoGenerate) {
        this.autoGenerate = autoGenerate;
    }

    public Boolean getUseSpotCheck() {
        return useSpotCheck;
    }

    public void setUseSpotCheck(Boolean useSpotCheck) {
        this.useSpotCheck = useSpotCheck;
    }

    public TimerServiceSettingsComplete getTimerServiceSettings() {
        return timerServiceSettings;
    }

    public void setTimerServiceSettings(TimerServiceSettingsComplete timerServiceSettings) {
        this.timerServiceSettings = timerServiceSettings;
    }

    public Timestamp getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(Timestamp lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public Boolean getRunSpotCheckSameDay() {
        return runSpotCheckSameDay;
    }

    public void setRunSpotCheckSameDay(Boolean runSpotCheckSameDay) {
        this.runSpotCheckSameDay = runSpotCheckSameDay;
    }

}

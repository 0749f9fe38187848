/*
 * Holds the settings for tracked article commission exchange, mapped to the
 * TrackedArticleCommissionExchangeSettings entity and serialized to XML. These are an enable flag,
 * three notification address strings, two timestamps of the last price check and its sending, and
 * a nested timer schedule. No field has a default value, so a new instance holds only nulls until
 * it is filled in.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Timestamp;

@DTO(
        target = "ch.selsalia.pegasus.server.core.entities.pricetracking.TrackedArticleCommissionExchangeSettings"
)
@XmlRootElement
@XmlAccessorType(value = XmlAccessType.FIELD)
public class TrackedArticleCommissionExchangeSettingsComplete extends ADTO {
    /**
     * This field has no default, so until it is set the XML output has no attribute for it and the
     * getter returns null.
     */
    @XmlAttribute
    private Boolean useTrackedArticleCommission;

    /**
     * The addresses are stored as one string. How several addresses are separated is not decided
     * in this class.
     */
    @XmlAttribute
    private String notificationAddresses;

    @XmlAttribute
    private String errorNotificationAddress;

    @XmlAttribute
    private String notificationSenderAddress;

    @XmlJavaTypeAdapter(value = SqlTimestampAdapter.class)
    private Timestamp lastPriceCheck;

    /**
     * This timestamp uses the same adapter, and it is set apart from lastPriceCheck through its
     * own setter.
     */
    @XmlJavaTypeAdapter(value = SqlTimestampAdapter.class)
    private Timestamp lastPriceCheckSent;

    /**
     * This field is not filled in by the constructor, unlike TemporaryFileRemoveSettingsComplete,
     * so getTimerServiceSettings returns null until a schedule is set.
     */
    private TimerServiceSettingsComplete timerServiceSettings;

    public TrackedArticleCommissionExchangeSettingsComplete() {

    }

    public Timestamp getLastPriceCheck() {
        return this.lastPriceCheck;
    }

    public void setLastPriceCheck(final Timestamp lastPriceCheck) {
        this.lastPriceCheck = lastPriceCheck;
    }

    public Timestamp getLastPriceCheckSent() {
        return this.lastPriceCheckSent;
    }

    public void setLastPriceCheckSent(final Timestamp lastPriceCheckSent) {
        this.lastPriceCheckSent = lastPriceCheckSent;
    }

    public String getNotificationSenderAddress() {
        return this.notificationSenderAddress;
    }

    public void setNotificationSenderAddress(final String notificationSenderAddress) {
        this.notificationSenderAddress = notificationSenderAddress;
    }

    public String getNotificationAddresses() {
        return this.notificationAddresses;
    }

    public void setNotificationAddresses(final String notificationAddresses) {
        this.notificationAddresses = notificationAddresses;
    }

    public String getErrorNotificationAddress() {
        return this.errorNotificationAddress;
    }

    public void setErrorNotificationAddress(final String errorNotificationAddress) {
        this.errorNotificationAddress = errorNotificationAddress;
    }

    /**
     * The getter returns a boxed Boolean that may be null, so unboxing it in a condition throws
     * NullPointerException when no value was set.
     */
    public Boolean getUseTrackedArticleCommission() {
        return this.useTrackedArticleCommission;
    }

    public void setUseTrackedArticleCommission(final Boolean useTrackedArticleCommission) {
        this.useTrackedArticleCommission = useTrackedArticleCommission;
    }

    public TimerServiceSettingsComplete getTimerServiceSettings() {
        return this.timerServiceSettings;
    }

    public void setTimerServiceSettings(final TimerServiceSettingsComplete timerServiceSettings) {
        this.timerServiceSettings = timerServiceSettings;
    }

}

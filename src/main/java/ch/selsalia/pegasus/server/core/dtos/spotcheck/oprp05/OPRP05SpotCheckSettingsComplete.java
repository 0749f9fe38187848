/*
 * Settings for the spot-check feature: an on/off switch, an auto-generate switch, a same-day flag,
 * and nested timer and e-mail exchange settings. It maps to a separate settings entity, not the
 * review. The two nested settings objects are bound as child elements and the three flags as XML
 * attributes.
 */
package ch.selsalia.pegasus.server.core.dtos.spotcheck.oprp05;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.EMailDataExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TimerServiceSettingsComplete;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.spotcheck.oprp05.OPRP05SpotCheckSettings")
public class OPRP05SpotCheckSettingsComplete extends ADTO {

    private static final long                     serialVersionUID         = 1L;

    /**
     * useSpotCheck and autoGenerate start as false on a new DTO, so they read false rather than
     * null until changed; an explicit setter call can still store null.
     */
    @XmlAttribute
    private Boolean                               useSpotCheck             = false;

    /**
     * Left null until set, so a new DTO carries no timer or mail settings.
     */
    private TimerServiceSettingsComplete          timerServiceSettings;

    private EMailDataExchangeSettingsComplete     mailDataExchangeSettings;

    @XmlAttribute
    private Boolean                               autoGenerate             = false;

    /**
     * Has no initial value, so unlike the other two flags it reads null on a new DTO; callers
     * unboxing it to boolean must handle null.
     */
    @XmlAttribute
    private Boolean                               runSpotCheckSameDay;

    public OPRP05SpotCheckSettingsComplete() {
    }

    public TimerServiceSettingsComplete getTimerServiceSettings() {
        return this.timerServiceSettings;
    }

    public void setTimerServiceSettings(final TimerServiceSettingsComplete timerServiceSettings) {
        this.timerServiceSettings = timerServiceSettings;
    }

    public EMailDataExchangeSettingsComplete getMailDataExchangeSettings() {
        return this.mailDataExchangeSettings;
    }

    public void setMailDataExchangeSettings(final EMailDataExchangeSettingsComplete mailDataExchangeSettings) {
        this.mailDataExchangeSettings = mailDataExchangeSettings;
    }

    public Boolean getAutoGenerate() {
        return this.autoGenerate;
    }

    public void setAutoGenerate(final Boolean autoGenerate) {
        this.autoGenerate = autoGenerate;
    }

    public Boolean getRunSpotCheckSameDay() {
        return this.runSpotCheckSameDay;
    }

    public void setRunSpotCheckSameDay(final Boolean runSpotCheckSameDay) {
        this.runSpotCheckSameDay = runSpotCheckSameDay;
    }

    public Boolean getUseSpotCheck() {
        return this.useSpotCheck;
    }

    public void setUseSpotCheck(final Boolean useSpotCheck) {
        this.useSpotCheck = useSpotCheck;
    }
}

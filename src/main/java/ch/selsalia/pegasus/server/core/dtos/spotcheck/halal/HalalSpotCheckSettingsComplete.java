package ch.selsalia.pegasus.server.core.dtos.spotcheck.halal;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.EMailDataExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TimerServiceSettingsComplete;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * Per-client settings for halal spot checks. The two flags are attributes; the timer and mail
 * settings are nested elements.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.spotcheck.halal.HalalSpotCheckSettings")
public class HalalSpotCheckSettingsComplete extends ADTO {

    /**
     * Fixed serial version, so serialized instances stay compatible while the fields do not
     * change.
     */
    private static final long serialVersionUID = 1L;

    @XmlAttribute
    private Boolean useSpotCheck = false;

    /**
     * May remain null when no schedule has been set.
     */
    private TimerServiceSettingsComplete timerServiceSettings;

    private EMailDataExchangeSettingsComplete mailDataExchangeSettings;

    @XmlAttribute
    private Boolean autoGenerate = false;

    /**
     * @return the autoGenerate
     */
    public Boolean getAutoGenerate() {
        return autoGenerate;
    }

    /**
     * @param autoGenerate the autoGenerate to set
     */
    public void setAutoGenerate(Boolean autoGenerate) {
        this.autoGenerate = autoGenerate;
    }

    /**
     * @return the useSpotCheck
     */
    public Boolean getUseSpotCheck() {
        return useSpotCheck;
    }

    /**
     * @param useSpotCheck the useSpotCheck to set
     */
    public void setUseSpotCheck(Boolean useSpotCheck) {
        this.useSpotCheck = useSpotCheck;
    }

    /**
     * @return the timerServiceSettings
     */
    public TimerServiceSettingsComplete getTimerServiceSettings() {
        return timerServiceSettings;
    }

    /**
     * @param timerServiceSettings the timerServiceSettings to set
     */
    public void setTimerServiceSettings(TimerServiceSettingsComplete timerServiceSettings) {
        this.timerServiceSettings = timerServiceSettings;
    }

    /**
     * @return the mailDataExchangeSettings
     */
    public EMailDataExchangeSettingsComplete getMailDataExchangeSettings() {
        return mailDataExchangeSettings;
    }

    /**
     * @param mailDataExchangeSettings the mailDataExchangeSettings to set
     */
    public void setMailDataExchangeSettings(EMailDataExchangeSettingsComplete mailDataExchangeSettings) {
        this.mailDataExchangeSettings = mailDataExchangeSettings;
    }
}

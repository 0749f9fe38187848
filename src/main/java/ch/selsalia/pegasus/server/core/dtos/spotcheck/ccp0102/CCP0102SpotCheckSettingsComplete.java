/*
 * Holds the spot-check settings: whether spot checks are used, whether they are generated
 * automatically and whether they run on the same day, plus a nested timer setting and an email
 * data-exchange setting. The three flags are XML attributes and the two setting objects are child
 * elements. The DTO maps to the spot-check settings entity.
 */
package ch.selsalia.pegasus.server.core.dtos.spotcheck.ccp0102;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.EMailDataExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TimerServiceSettingsComplete;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(value = XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.spotcheck.ccp0102.CCP0102SpotCheckSettings")
public class CCP0102SpotCheckSettingsComplete extends ADTO {

    /**
     * Fixed version id for Java serialization of this class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Starts as false, so a fresh instance reports spot checks off rather than null; the setter
     * still accepts null.
     */
    @XmlAttribute
    private Boolean useSpotCheck = false;

    private TimerServiceSettingsComplete timerServiceSettings;

    private EMailDataExchangeSettingsComplete mailDataExchangeSettings;

    /**
     * Also starts as false, so automatic generation stays off unless set.
     */
    @XmlAttribute
    private Boolean autoGenerate = false;

    /**
     * Unlike the other two flags it has no initial value, so it reads null until set.
     */
    @XmlAttribute
    private Boolean runSpotCheckSameDay;

    public Boolean getAutoGenerate() {
        return this.autoGenerate;
    }

    public void setAutoGenerate( Boolean autoGenerate ) {
        this.autoGenerate = autoGenerate;
    }

    public Boolean getUseSpotCheck() {
        return this.useSpotCheck;
    }

    public void setUseSpotCheck( Boolean useSpotCheck ) {
        this.useSpotCheck = useSpotCheck;
    }

    public TimerServiceSettingsComplete getTimerServiceSettings() {
        return this.timerServiceSettings;
    }

    public void setTimerServiceSettings( TimerServiceSettingsComplete timerServiceSettings ) {
        this.timerServiceSettings = timerServiceSettings;
    }

    public EMailDataExchangeSettingsComplete getMailDataExchangeSettings() {
        return this.mailDataExchangeSettings;
    }

    public void setMailDataExchangeSettings( EMailDataExchangeSettingsComplete mailDataExchangeSettings ) {
        this.mailDataExchangeSettings = mailDataExchangeSettings;
    }

    public Boolean getRunSpotCheckSameDay() {
        return this.runSpotCheckSameDay;
    }

    public void setRunSpotCheckSameDay( Boolean runSpotCheckSameDay ) {
        this.runSpotCheckSameDay = runSpotCheckSameDay;
    }

}

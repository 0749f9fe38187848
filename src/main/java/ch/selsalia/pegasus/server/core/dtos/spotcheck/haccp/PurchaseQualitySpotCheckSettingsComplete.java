/*
 * DTO for purchase quality spot-check settings: a switch for using spot checks, a switch for
 * automatic generation, and nested timer and e-mail data exchange settings. Both switches are XML
 * attributes and start false, while the two nested settings are child elements and start null. It
 * extends ADTO directly rather than a reference or light DTO, so this is the only view of the
 * settings entity here.
 */
package ch.selsalia.pegasus.server.core.dtos.spotcheck.haccp;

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
@DTO(target = "ch.selsalia.pegasus.server.core.entities.spotcheck.haccp.PurchaseQualitySpotCheckSettings")
public class PurchaseQualitySpotCheckSettingsComplete extends ADTO {


    /**
     * A fixed serial version keeps serialized instances compatible while the class changes only in
     * compatible ways.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Defaults to false rather than null, but setUseSpotCheck accepts null, so readers cannot
     * count on a non-null value.
     */
    @XmlAttribute
    private Boolean useSpotCheck = false;

    /**
     * Left null until set; no default timer or mail settings are created here.
     */
    private TimerServiceSettingsComplete timerServiceSettings;

    private EMailDataExchangeSettingsComplete mailDataExchangeSettings;

    /**
     * Also defaults to false. Nothing in this class links it to useSpotCheck, so it can be true
     * while spot checks are off.
     */
    @XmlAttribute
    private Boolean autoGenerate = false;


    public PurchaseQualitySpotCheckSettingsComplete() {
        super();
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


    public EMailDataExchangeSettingsComplete getMailDataExchangeSettings() {
        return mailDataExchangeSettings;
    }


    public void setMailDataExchangeSettings(EMailDataExchangeSettingsComplete mailDataExchangeSettings) {
        this.mailDataExchangeSettings = mailDataExchangeSettings;
    }

}

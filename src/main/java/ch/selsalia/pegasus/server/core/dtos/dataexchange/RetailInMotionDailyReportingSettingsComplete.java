/*
 * Holds daily reporting settings as a JAXB-bindable transfer object, linked by @DTO to a server
 * entity named by string. Its two flags are XML attributes with false defaults, and the default
 * store, timer settings and mail exchange settings are child elements. The timer settings object
 * is created at field initialisation, while the store and mail settings start null.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.dataexchange.RetailInMotionDailyReportingSettings")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class RetailInMotionDailyReportingSettingsComplete extends ADTO {

    @XmlAttribute
    private Boolean useDailyReporting = false;

    @XmlAttribute
    private Boolean autoSendData = false;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private StoreLight defaultStore;

    /**
     * Built by the field initialiser for every new instance, so getTimerServiceSettings is
     * non-null until a setter passes null.
     */
    private TimerServiceSettingsComplete timerServiceSettings = new TimerServiceSettingsComplete();

    /**
     * No initialiser, so getMailDataExchangeSettings returns null on a new object until a setter
     * supplies one.
     */
    private EMailDataExchangeSettingsComplete mailDataExchangeSettings;

    public Boolean getAutoSendData() {
        return autoSendData;
    }

    public void setAutoSendData(Boolean autoSendData) {
        this.autoSendData = autoSendData;
    }

    public TimerServiceSettingsComplete getTimerServiceSettings() {
        return timerServiceSettings;
    }

    public void setTimerServiceSettings(TimerServiceSettingsComplete timerServiceSettings) {
        this.timerServiceSettings = timerServiceSettings;
    }

    public Boolean getUseDailyReporting() {
        return useDailyReporting;
    }

    public void setUseDailyReporting(Boolean useDailyReporting) {
        this.useDailyReporting = useDailyReporting;
    }

    public StoreLight getDefaultStore() {
        return defaultStore;
    }

    public void setDefaultStore(StoreLight defaultStore) {
        this.defaultStore = defaultStore;
    }

    public EMailDataExchangeSettingsComplete getMailDataExchangeSettings() {
        return mailDataExchangeSettings;
    }

    public void setMailDataExchangeSettings(EMailDataExchangeSettingsComplete mailDataExchangeSettings) {
        this.mailDataExchangeSettings = mailDataExchangeSettings;
    }
}

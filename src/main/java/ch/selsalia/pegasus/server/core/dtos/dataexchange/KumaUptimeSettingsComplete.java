/*
 * Holds the Kuma uptime settings for JAXB transfer: an on/off flag, two publish URLs and nested
 * timer settings. Each is reached only through a plain getter and setter, with no validation. The
 * @DTO annotation names the KumaUptimeSettings entity as its target.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.kuma.KumaUptimeSettings")
public class KumaUptimeSettingsComplete extends ADTO {

    /**
     * A nullable Boolean, so a missing XML attribute leaves it null rather than false.
     */
    @XmlAttribute
    private Boolean useKumaUptime;

    @XmlAttribute
    private String publishURL1;

    @XmlAttribute
    private String publishURL2;

    private TimerServiceSettingsComplete timerServiceSettings;

    public Boolean getUseKumaUptime() {
        return useKumaUptime;
    }

    public void setUseKumaUptime(Boolean useKumaUptime) {
        this.useKumaUptime = useKumaUptime;
    }

    public String getPublishURL1() {
        return publishURL1;
    }

    public void setPublishURL1(String publishURL1) {
        this.publishURL1 = publishURL1;
    }

    public String getPublishURL2() {
        return publishURL2;
    }

    public void setPublishURL2(String publishURL2) {
        this.publishURL2 = publishURL2;
    }

    public TimerServiceSettingsComplete getTimerServiceSettings() {
        return timerServiceSettings;
    }

    public void setTimerServiceSettings(TimerServiceSettingsComplete timerServiceSettings) {
        this.timerServiceSettings = timerServiceSettings;
    }

}

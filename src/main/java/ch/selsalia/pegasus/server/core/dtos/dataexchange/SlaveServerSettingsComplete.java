/*
 * Holds the slave server settings that are exchanged with the SlaveServerSettings entity and
 * written to XML. The settings are an on/off flag plus a nested SFTP data exchange settings
 * object.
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
@DTO(target = "ch.selsalia.pegasus.server.core.entities.dataexchange.SlaveServerSettings")
public class SlaveServerSettingsComplete extends ADTO {

    /**
     * Starts as false and is written as an XML attribute, so a freshly built DTO serializes with
     * the flag switched off rather than leaving it out.
     */
    @XmlAttribute
    private Boolean useSlaveServer = false;

    private SFTPDataExchangeSettingsComplete dataExchangeSettings = new SFTPDataExchangeSettingsComplete();

    public SlaveServerSettingsComplete() {
    }

    public SFTPDataExchangeSettingsComplete getDataExchangeSettings() {
        return this.dataExchangeSettings;
    }

    public void setDataExchangeSettings(final SFTPDataExchangeSettingsComplete dataExchangeSettings) {
        this.dataExchangeSettings = dataExchangeSettings;
    }

    public Boolean getUseSlaveServer() {
        return this.useSlaveServer;
    }

    public void setUseSlaveServer(final Boolean useSlaveServer) {
        this.useSlaveServer = useSlaveServer;
    }

}

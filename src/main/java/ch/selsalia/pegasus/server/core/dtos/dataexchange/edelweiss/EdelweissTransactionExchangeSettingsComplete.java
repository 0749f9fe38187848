/*
 * Holds the configuration of a transaction data exchange as a plain JAXB-mapped bean: an on/off
 * flag, one pair of SFTP and timer settings, a customer reference and an append flag. Each has a
 * getter and a setter that store or return the reference unchanged.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange.edelweiss;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.SFTPDataExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TimerServiceSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * JAXB binds the private fields directly. The two Boolean flags are written as XML attributes, and
 * the nested settings and the customer are written as child elements.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.dataexchange.edelweiss.EdelweissTransactionExchangeSettings")
public class EdelweissTransactionExchangeSettingsComplete extends ADTO {

    /**
     * FALSE by default, so a new instance is inactive until set, though the setter also accepts
     * null.
     */
    @XmlAttribute
    private Boolean active = Boolean.FALSE;

    private SFTPDataExchangeSettingsComplete sendDataExchangeSettings;

    private TimerServiceSettingsComplete sendTimerServiceSettings;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private CustomerLight customer;

    /**
     * Named append here, where the stock-level settings use appendData, and the metamodel constant
     * follows this name. It has no default and stays null until set.
     */
    @XmlAttribute
    private Boolean append;

    public Boolean getAppend() {
        return append;
    }

    public void setAppend(Boolean append) {
        this.append = append;
    }

    public Boolean getActive() {
        return active;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public SFTPDataExchangeSettingsComplete getSendDataExchangeSettings() {
        return sendDataExchangeSettings;
    }

    public void setSendDataExchangeSettings(SFTPDataExchangeSettingsComplete sendDataExchangeSettings) {
        this.sendDataExchangeSettings = sendDataExchangeSettings;
    }

    public TimerServiceSettingsComplete getSendTimerServiceSettings() {
        return sendTimerServiceSettings;
    }

    public void setSendTimerServiceSettings(TimerServiceSettingsComplete sendTimerServiceSettings) {
        this.sendTimerServiceSettings = sendTimerServiceSettings;
    }

    public CustomerLight getCustomer() {
        return customer;
    }

    public void setCustomer(CustomerLight customer) {
        this.customer = customer;
    }

}

/*
 * Holds the configuration of a stock-level data exchange as a plain JAXB-mapped bean with no logic
 * of its own. It keeps two independent pairs of SFTP and timer settings, one plain and one with
 * the 26th suffix. It also holds a customer, a notification mail address, an append flag and a
 * store list under excludeStores. Each property has a getter and a setter that store or return the
 * reference unchanged, and the companion metamodel class lists the same properties by name.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange.edelweiss;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.SFTPDataExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TimerServiceSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.dataexchange.edelweiss.EdelweissStockLevelExchangeSettings")
public class EdelweissStockLevelExchangeSettingsComplete extends ADTO {

    /**
     * Defaults to FALSE, but a null passed to the setter is kept as it is.
     */
    @XmlAttribute
    private Boolean active = Boolean.FALSE;

    private SFTPDataExchangeSettingsComplete sendDataExchangeSettings;

    private TimerServiceSettingsComplete sendTimerServiceSettings;

    /**
     * This second pair is stored and mapped separately from the first. Nothing here requires both
     * pairs to be set or keeps them in step.
     */
    private SFTPDataExchangeSettingsComplete sendDataExchangeSettings26th;

    private TimerServiceSettingsComplete sendTimerServiceSettings26th;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private CustomerLight customer;

    @XmlAttribute
    private String notificationMailAddress;

    /**
     * Unlike active, this flag has no default, so it stays null until set, and unboxing it without
     * a check throws NullPointerException.
     */
    @XmlAttribute
    private Boolean appendData;

    /**
     * Begins empty rather than null. The getter returns this same list object, so callers that add
     * to it change the DTO.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYLIST)
    private List<StoreLight> excludeStores = new ArrayList<>();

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

    public Boolean getAppendData() {
        return appendData;
    }

    public void setAppendData(Boolean appendData) {
        this.appendData = appendData;
    }

    public List<StoreLight> getExcludeStores() {
        return excludeStores;
    }

    public void setExcludeStores(List<StoreLight> excludeStores) {
        this.excludeStores = excludeStores;
    }

    public SFTPDataExchangeSettingsComplete getSendDataExchangeSettings26th() {
        return sendDataExchangeSettings26th;
    }

    public void setSendDataExchangeSettings26th(SFTPDataExchangeSettingsComplete sendDataExchangeSettings26th) {
        this.sendDataExchangeSettings26th = sendDataExchangeSettings26th;
    }

    public TimerServiceSettingsComplete getSendTimerServiceSettings26th() {
        return sendTimerServiceSettings26th;
    }

    public void setSendTimerServiceSettings26th(TimerServiceSettingsComplete sendTimerServiceSettings26th) {
        this.sendTimerServiceSettings26th = sendTimerServiceSettings26th;
    }

    public String getNotificationMailAddress() {
        return notificationMailAddress;
    }

    public void setNotificationMailAddress(String notificationMailAddress) {
        this.notificationMailAddress = notificationMailAddress;
    }

}

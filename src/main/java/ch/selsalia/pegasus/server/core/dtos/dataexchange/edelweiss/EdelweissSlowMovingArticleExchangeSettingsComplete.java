/*
 * Holds the configuration of a slow-moving-article data exchange as a plain JAXB-mapped bean with
 * no logic of its own: an on/off flag, one pair of SFTP and timer settings, a customer, a period
 * split into a numeric value and a DateUnitE, a list of stores and a notification mail address.
 * Callers fill it through the setters and read it through the getters. The companion metamodel
 * class repeats the same properties by name, so adding or renaming a field means changing both.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange.edelweiss;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.SFTPDataExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TimerServiceSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.util.DateUnitE;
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
@DTO(target = "ch.selsalia.pegasus.server.core.entities.dataexchange.edelweiss.EdelweissSlowMovingArticleExchangeSettings")
public class EdelweissSlowMovingArticleExchangeSettingsComplete extends ADTO {

    /**
     * Starts as FALSE, so a new instance is inactive until set. The setter also accepts null, so
     * readers that unbox this value must allow for null.
     */
    @XmlAttribute
    private Boolean active = Boolean.FALSE;

    private SFTPDataExchangeSettingsComplete sendDataExchangeSettings;

    private TimerServiceSettingsComplete sendTimerServiceSettings;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private CustomerLight customer;

    @XmlAttribute
    private Double includePeriodValue;

    private DateUnitE includePeriodUnit;

    /**
     * Starts as an empty list rather than null. The getter hands out this same list, so adding to
     * it changes the DTO. The setter replaces the list outright and may set it to null.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYLIST)
    private List<StoreLight> includedStores = new ArrayList<>();

    @XmlAttribute
    private String notificationMailAddress;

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

    public List<StoreLight> getIncludedStores() {
        return includedStores;
    }

    public void setIncludedStores(List<StoreLight> includedStores) {
        this.includedStores = includedStores;
    }

    public String getNotificationMailAddress() {
        return notificationMailAddress;
    }

    public void setNotificationMailAddress(String notificationMailAddress) {
        this.notificationMailAddress = notificationMailAddress;
    }

    public Double getIncludePeriodValue() {
        return includePeriodValue;
    }

    public void setIncludePeriodValue(Double includePeriodValue) {
        this.includePeriodValue = includePeriodValue;
    }

    public DateUnitE getIncludePeriodUnit() {
        return includePeriodUnit;
    }

    public void setIncludePeriodUnit(DateUnitE includePeriodUnit) {
        this.includePeriodUnit = includePeriodUnit;
    }
}

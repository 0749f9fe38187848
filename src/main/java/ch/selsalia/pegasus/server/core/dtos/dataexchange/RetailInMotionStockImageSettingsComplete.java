/*
 * Data-transfer object for the RetailInMotion stock image exchange, mapped to the entity named in
 * @DTO and serialized by JAXB through its fields. It bundles an SFTP target, a timer schedule,
 * identification strings and a list of unit mappings. The constructor and a field initializer make
 * sure that both nested settings objects and the mapping list exist on a fresh instance, while the
 * identification strings and companyID start as null.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.dataexchange.RetailInMotionStockImageSettings")
public class RetailInMotionStockImageSettingsComplete extends ADTO {

    @XmlAttribute
    private Boolean useRetailInMotionInterface = false;

    // --------------------------
    // Sending Data Settings
    // --------------------------
    private SFTPDataExchangeSettingsComplete sendDataExchangeSettings;

    /**
     * Unlike in RetailInMotionSettingsComplete, companyID has no initializer here, so it is null
     * until set.
     */
    @XmlAttribute
    private String companyID;

    private TimerServiceSettingsComplete timerServiceSettings;

    @XmlAttribute
    private String senderIdentification;
    @XmlAttribute
    private String receiverIdentification;
    @XmlAttribute
    private String clientNumber;

    /**
     * Starts false, whereas autoSendMail in the transaction exchange settings starts null.
     */
    @XmlAttribute
    private Boolean autoSendData = false;

    /**
     * Initialized at its declaration rather than in the constructor; either way it is an empty
     * list by the time the constructor returns.
     */
    private List<RetailInMotionUnitMappingSettingsComplete> unitMapping = new ArrayList<>();

    /**
     * Creates empty nested SFTP and timer settings, so both getters return non-null values on a
     * fresh object; the setters can still replace either one with null.
     */
    public RetailInMotionStockImageSettingsComplete() {
        super();
        sendDataExchangeSettings = new SFTPDataExchangeSettingsComplete();
        timerServiceSettings = new TimerServiceSettingsComplete();
    }

    public String getCompanyID() {
        return companyID;
    }

    public void setCompanyID(String companyID) {
        this.companyID = companyID;
    }

    public Boolean getUseRetailInMotionInterface() {
        return useRetailInMotionInterface;
    }

    public void setUseRetailInMotionInterface(Boolean useRetailInMotionInterface) {
        this.useRetailInMotionInterface = useRetailInMotionInterface;
    }

    public Boolean getAutoSendData() {
        return autoSendData;
    }

    public void setAutoSendData(Boolean autoSendData) {
        this.autoSendData = autoSendData;
    }

    /**
     * Returns the stored list itself; mappings added through it become part of this object.
     */
    public List<RetailInMotionUnitMappingSettingsComplete> getUnitMapping() {
        return unitMapping;
    }

    public void setUnitMapping(List<RetailInMotionUnitMappingSettingsComplete> unitMapping) {
        this.unitMapping = unitMapping;
    }

    public String getSenderIdentification() {
        return senderIdentification;
    }

    public void setSenderIdentification(String senderIdentification) {
        this.senderIdentification = senderIdentification;
    }

    public String getReceiverIdentification() {
        return receiverIdentification;
    }

    public void setReceiverIdentification(String receiverIdentification) {
        this.receiverIdentification = receiverIdentification;
    }

    public String getClientNumber() {
        return clientNumber;
    }

    public void setClientNumber(String clientNumber) {
        this.clientNumber = clientNumber;
    }

    public TimerServiceSettingsComplete getTimerServiceSettings() {
        return timerServiceSettings;
    }

    public void setTimerServiceSettings(TimerServiceSettingsComplete timerServiceSettings) {
        this.timerServiceSettings = timerServiceSettings;
    }

    public SFTPDataExchangeSettingsComplete getSendDataExchangeSettings() {
        return sendDataExchangeSettings;
    }

    public void setSendDataExchangeSettings(SFTPDataExchangeSettingsComplete sendDataExchangeSettings) {
        this.sendDataExchangeSettings = sendDataExchangeSettings;
    }
}

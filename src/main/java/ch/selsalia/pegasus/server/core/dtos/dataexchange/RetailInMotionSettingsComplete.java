/*
 * Carries the RetailInMotion interface settings between client and server as a data-transfer
 * object mapped to the entity class named in @DTO, and serialized by JAXB through its fields.
 * Fields marked @XmlAttribute become XML attributes, while the lists and nested objects without it
 * are written as child elements. Every property is a plain getter/setter pair with no validation,
 * so defaults come only from field initializers and the constructor. Lists are stored and handed
 * out by reference.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.dataexchange.RetailInMotionSettings")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class RetailInMotionSettingsComplete extends ADTO {

    /**
     * Starts false, so a freshly built object reports the interface as not in use until it is set.
     */
    @XmlAttribute
    private Boolean useRetailInMotionInterface = false;

    /**
     * Starts non-null, unlike notificationAddress and defaultAdHocFlightCode, although
     * setCompanyID can still store null.
     */
    @XmlAttribute
    private String companyID = "";
    
    /*
     * Common Settings.
     */
    private List<SFTPDataExchangeSettingsComplete> receiveDataExchangeSettingsList;
    /**
     * The constructor does not create this object, so it is null until setTimerServiceSettings is
     * called, unlike the stock-image and transaction-exchange settings, which build one eagerly.
     */
    private TimerServiceSettingsComplete timerServiceSettings;

    @XmlAttribute
    private Boolean autoReceiveData = false;

    /*
     * Mail Settings.
     */

    /**
     * Enables the user to choose between [Neo]Mailer and E-mail.
     */
    private MailTypeE mailType;

    /**
     * A list of recipients of a daily report.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYLIST)
    private List<UserLight> user;


    /**
     * The three match flags all default to true, so on a fresh object flight day, supplier number
     * and product name matching are each on and must be switched off one by one.
     */
    @XmlAttribute
    private Boolean useFlightDayMatch = true;

    @XmlAttribute
    private Boolean useSupplierNoMatch = true;

    @XmlAttribute
    private Boolean useProductNameMatch = true;

    /**
     * Starts false; defaultAdHocStowing and defaultAdHocFlightCode below relate to the same ad hoc
     * flight handling, and no cross-check between them is made here.
     */
    @XmlAttribute
    private Boolean addUnmatchedTransactionToAdHocFlight = false;

    //AdHoc Stowings
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private StowingListTemplateLight defaultAdHocStowing;

    @XmlAttribute
    private Boolean autoTriggerFlightStockTransactions = false;

    @XmlAttribute
    private String defaultAdHocFlightCode;

    /**
     * This flag and the four fields after it have no initializer, so they are null on a fresh
     * object; unboxing one directly, for example in an if, throws NullPointerException until a
     * value is set.
     */
    @XmlAttribute
    private Boolean enableCorrections;

    @XmlAttribute
    private Boolean stowItemsAsStandards;

    @XmlAttribute
    private Boolean performTransactionsImmediately;

    @XmlAttribute
    private Boolean topUpMode;

    @XmlAttribute
    private Boolean sendErrorNotification;

    @XmlAttribute
    private String notificationAddress;

    /**
     * Only the two lists are created here, each empty; mailType, timerServiceSettings and
     * defaultAdHocStowing stay null.
     */
    public RetailInMotionSettingsComplete() {
        super();
        user = new ArrayList<>();
        receiveDataExchangeSettingsList = new ArrayList<>();
    }

    public Boolean getSendErrorNotification() {
    	return sendErrorNotification;
    }

    public void setSendErrorNotification(Boolean sendErrorNotification) {
    	this.sendErrorNotification = sendErrorNotification;
    }

    public String getNotificationAddress() {
        return notificationAddress;
    }

    public void setNotificationAddress(String notificationAddress) {
        this.notificationAddress = notificationAddress;
    }

    public void setTopUpMode(Boolean topUpMode) {
        this.topUpMode = topUpMode;
    }

    public Boolean getTopUpMode() {
        return topUpMode;
    }

    public String getCompanyID() {
        return companyID;
    }

    public void setCompanyID(String companyID) {
        this.companyID = companyID;
    }

    public MailTypeE getMailType() {
        return mailType;
    }

    public void setMailType(MailTypeE mailType) {
        this.mailType = mailType;
    }
    
    /**
     * Returns the stored list itself, so adding or removing recipients through the result changes
     * this object directly.
     */
    public List<UserLight> getUser() {
        return user;
    }

    /**
     * Stores the reference as given; passing null replaces the empty list from the constructor, so
     * later callers of getUser must then handle null.
     */
    public void setUser(List<UserLight> user) {
        this.user = user;
    }

    public Boolean getUseRetailInMotionInterface() {
        return useRetailInMotionInterface;
    }

    public void setUseRetailInMotionInterface(Boolean useRetailInMotionInterface) {
        this.useRetailInMotionInterface = useRetailInMotionInterface;
    }

    public Boolean getAutoReceiveData() {
        return autoReceiveData;
    }

    public void setAutoReceiveData(Boolean autoReceiveData) {
        this.autoReceiveData = autoReceiveData;
    }

    public Boolean getUseFlightDayMatch() {
        return useFlightDayMatch;
    }

    public void setUseFlightDayMatch(Boolean useFlightDayMatch) {
        this.useFlightDayMatch = useFlightDayMatch;
    }

    public Boolean getUseSupplierNoMatch() {
        return useSupplierNoMatch;
    }

    public void setUseSupplierNoMatch(Boolean useSupplierNoMatch) {
        this.useSupplierNoMatch = useSupplierNoMatch;
    }

    public Boolean getUseProductNameMatch() {
        return useProductNameMatch;
    }

    public void setUseProductNameMatch(Boolean useProductNameMatch) {
        this.useProductNameMatch = useProductNameMatch;
    }

    public Boolean getAddUnmatchedTransactionToAdHocFlight() {
        return addUnmatchedTransactionToAdHocFlight;
    }

    public void setAddUnmatchedTransactionToAdHocFlight(Boolean addUnmatchedTransactionToAdHocFlight) {
        this.addUnmatchedTransactionToAdHocFlight = addUnmatchedTransactionToAdHocFlight;
    }

    public StowingListTemplateLight getDefaultAdHocStowing() {
        return defaultAdHocStowing;
    }

    public void setDefaultAdHocStowing(StowingListTemplateLight defaultAdHocStowing) {
        this.defaultAdHocStowing = defaultAdHocStowing;
    }
    
    public String getDefaultAdHocFlightCode() {
        return defaultAdHocFlightCode;
    }
    
    public void setDefaultAdHocFlightCode(String defaultAdHocFlightCode) {
        this.defaultAdHocFlightCode = defaultAdHocFlightCode;
    }

    public Boolean getEnableCorrections() {
        return enableCorrections;
    }

    public void setEnableCorrections(Boolean enableCorrections) {
        this.enableCorrections = enableCorrections;
    }

    public TimerServiceSettingsComplete getTimerServiceSettings() {
        return timerServiceSettings;
    }

    public void setTimerServiceSettings(TimerServiceSettingsComplete timerServiceSettings) {
        this.timerServiceSettings = timerServiceSettings;
    }
    
    public Boolean getAutoTriggerFlightStockTransactions() {
        return autoTriggerFlightStockTransactions;
    }
    
    public void setAutoTriggerFlightStockTransactions(Boolean autoTriggerFlightStockTransactions) {
        this.autoTriggerFlightStockTransactions = autoTriggerFlightStockTransactions;
    }

    /**
     * Like getUser, returns the live list rather than a copy.
     */
    public List<SFTPDataExchangeSettingsComplete> getReceiveDataExchangeSettingsList() {
        return receiveDataExchangeSettingsList;
    }

    public void setReceiveDataExchangeSettingsList(List<SFTPDataExchangeSettingsComplete> receiveDataExchangeSettingsList) {
        this.receiveDataExchangeSettingsList = receiveDataExchangeSettingsList;
    }

    public Boolean getStowItemsAsStandards() {
        return stowItemsAsStandards;
    }

    public void setStowItemsAsStandards(Boolean stowItemsAsStandards) {
        this.stowItemsAsStandards = stowItemsAsStandards;
    }

    public Boolean getPerformTransactionsImmediately() {
        return performTransactionsImmediately;
    }

    public void setPerformTransactionsImmediately(Boolean performTransactionsImmediately) {
        this.performTransactionsImmediately = performTransactionsImmediately;
    }
}

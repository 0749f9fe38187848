/*
 * Holds the settings for one Migros data exchange as a serializable DTO. It covers on/off and test
 * switches, notification addresses, flags for when order avis and invoices go out, import and
 * export paths, company identity and address data, and nested SFTP, timer and unit-mapping
 * settings. Each getter and setter reads or writes one field with no validation, so callers keep
 * related flags consistent. With JAXB field access, the @XmlAttribute fields become XML
 * attributes, and the unannotated reference and list fields are mapped as elements by default.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange.migros;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.SFTPDataExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TimerServiceSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CustomsDocumentTypeComplete;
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

/**
 * The target entity is named by a string, not a class literal, so the compiler will not catch a
 * rename or move of that entity class; update this string by hand.
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.dataexchange.migros.MigrosSettings")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class MigrosSettingsComplete extends ADTO {

    /**
     * The version is fixed at 1, so changes that alter the serialized form cause no version
     * mismatch and show up only as deserialization failures or missing values.
     */
    private static final long serialVersionUID = 1L;

    /**
     * This is the only Boolean with an initializer. A new instance, including one JAXB builds
     * before filling in the attributes present, starts with FALSE here. Every other Boolean in
     * this class starts as null, so readers must handle null as well as false.
     */
    @XmlAttribute
    private Boolean useMigrosInterface = Boolean.FALSE;

    @XmlAttribute
    private Boolean autoTransferActive;

    @XmlAttribute
    private Boolean notifyNewOrder;

    @XmlAttribute
    private Boolean notifyNewInvoiceAvis;

    /**
     * Several addresses are held in one string. This class sets no separator or format, so
     * splitting and checking them is left to whoever reads the value.
     */
    @XmlAttribute
    private String notificationAddresses;

    @XmlAttribute
    private String notificationSenderAddress;

    @XmlAttribute
    private String errorNotificationAddresses;

    /**
     * sendOrderAvisDirectly, sendOrderAvisAtFlightChecked and sendOrderAvisManually are three
     * separate Booleans. Nothing here makes them exclusive, so any mix of true, false and null can
     * be stored and sent.
     */
    @XmlAttribute
    private Boolean sendOrderAvisDirectly;

    @XmlAttribute
    private Boolean sendOrderAvisAtFlightChecked;

    @XmlAttribute
    private Boolean sendOrderAvisManually;

    /**
     * The three invoice send-mode flags are independent in the same way, and each is null until
     * set.
     */
    @XmlAttribute
    private Boolean sendInvoiceDirectly;

    @XmlAttribute
    private Boolean sendInvoiceAtEvening;

    @XmlAttribute
    private Boolean sendInvoiceManually;

    @XmlAttribute
    private Boolean testMode;

    /**
     * deliverySlipStyleSheet, customsDocumentOrderType, defaultAdHocStowing and customer carry the
     * PROXYNODE client-logic mode. The SFTP, timer and unit-mapping members carry no such
     * annotation.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private ReportFileComplete deliverySlipStyleSheet;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private CustomsDocumentTypeComplete customsDocumentOrderType;

    /**
     * The list starts empty, so a fresh instance returns an empty list from its getter. The setter
     * can replace it with null or with a list the caller still holds.
     */
    private List<SFTPDataExchangeSettingsComplete> dataExchangeSettings = new ArrayList<>();

    /**
     * timerServiceSettings and invoiceTimerServiceSettings are two separate references of the same
     * type. Both are null until set, and neither is filled from the other.
     */
    private TimerServiceSettingsComplete timerServiceSettings;

    private TimerServiceSettingsComplete invoiceTimerServiceSettings;

    /**
     * The list starts empty like dataExchangeSettings. The getter hands out the live list, so
     * adding to it changes this DTO.
     */
    private List<MigrosUnitMappingComplete> unitMappings = new ArrayList<>();

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private StowingListTemplateLight defaultAdHocStowing;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private CustomerLight customer;

    @XmlAttribute
    private String defaultAdHocFlightCode;

    /**
     * The six path fields are kept exactly as given, with no trimming, normalizing or existence
     * check in this class.
     */
    @XmlAttribute
    private String pathArticleExport;

    @XmlAttribute
    private String pathOrderImport;

    @XmlAttribute
    private String pathOrderAvisExport;

    @XmlAttribute
    private String pathInvoiceExport;

    @XmlAttribute
    private String pathInvoiceAvisImport;

    @XmlAttribute
    private String pathInvoiceCreditNoteExport;

    @XmlAttribute
    private String companyName;

    /**
     * The partner, creditor, company, gln and uid identifiers are strings, so leading zeros and
     * non-digit characters are kept as written.
     */
    @XmlAttribute
    private String partnerNo;

    @XmlAttribute
    private String kreditorNo;

    @XmlAttribute
    private String companyID;

    @XmlAttribute
    private String gln;

    @XmlAttribute
    private String uid;

    /**
     * The street, city, plz and country address fields have no format checks and are null until
     * set.
     */
    @XmlAttribute
    private String street;

    @XmlAttribute
    private String city;

    @XmlAttribute
    private String plz;

    @XmlAttribute
    private String country;

    public String getPathInvoiceCreditNoteExport() {
        return this.pathInvoiceCreditNoteExport;
    }

    public void setPathInvoiceCreditNoteExport(final String pathInvoiceCreditNoteExport) {
        this.pathInvoiceCreditNoteExport = pathInvoiceCreditNoteExport;
    }

    public String getGln() {
        return this.gln;
    }

    public void setGln(final String gln) {
        this.gln = gln;
    }

    public String getUid() {
        return this.uid;
    }

    public void setUid(final String uid) {
        this.uid = uid;
    }

    public Boolean getTestMode() {
        return this.testMode;
    }

    public void setTestMode(final Boolean testMode) {
        this.testMode = testMode;
    }

    /**
     * Returns the same list object this DTO holds, not a copy. Changes a caller makes through it
     * go straight into this instance.
     */
    public List<MigrosUnitMappingComplete> getUnitMappings() {
        return this.unitMappings;
    }

    /**
     * Replaces the list reference as given. Passing null makes getUnitMappings return null
     * afterwards.
     */
    public void setUnitMappings(final List<MigrosUnitMappingComplete> unitMappings) {
        this.unitMappings = unitMappings;
    }

    public String getPathArticleExport() {
        return this.pathArticleExport;
    }

    public void setPathArticleExport(final String pathArticleExport) {
        this.pathArticleExport = pathArticleExport;
    }

    public String getPathOrderImport() {
        return this.pathOrderImport;
    }

    public void setPathOrderImport(final String pathOrderImport) {
        this.pathOrderImport = pathOrderImport;
    }

    public String getPathOrderAvisExport() {
        return this.pathOrderAvisExport;
    }

    public void setPathOrderAvisExport(final String pathOrderAvisExport) {
        this.pathOrderAvisExport = pathOrderAvisExport;
    }

    public String getPathInvoiceExport() {
        return this.pathInvoiceExport;
    }

    public void setPathInvoiceExport(final String pathInvoiceExport) {
        this.pathInvoiceExport = pathInvoiceExport;
    }

    public String getPathInvoiceAvisImport() {
        return this.pathInvoiceAvisImport;
    }

    public void setPathInvoiceAvisImport(final String pathInvoiceAvisImport) {
        this.pathInvoiceAvisImport = pathInvoiceAvisImport;
    }

    public String getCompanyName() {
        return this.companyName;
    }

    public void setCompanyName(final String companyName) {
        this.companyName = companyName;
    }

    public String getPartnerNo() {
        return this.partnerNo;
    }

    public void setPartnerNo(final String partnerNo) {
        this.partnerNo = partnerNo;
    }

    public String getKreditorNo() {
        return this.kreditorNo;
    }

    public void setKreditorNo(final String kreditorNo) {
        this.kreditorNo = kreditorNo;
    }

    public String getCompanyID() {
        return this.companyID;
    }

    public void setCompanyID(final String companyID) {
        this.companyID = companyID;
    }

    public Boolean getNotifyNewOrder() {
        return this.notifyNewOrder;
    }

    public void setNotifyNewOrder(final Boolean notifyNewOrder) {
        this.notifyNewOrder = notifyNewOrder;
    }

    public Boolean getNotifyNewInvoiceAvis() {
        return this.notifyNewInvoiceAvis;
    }

    public void setNotifyNewInvoiceAvis(final Boolean notifyNewInvoiceAvis) {
        this.notifyNewInvoiceAvis = notifyNewInvoiceAvis;
    }

    public String getNotificationAddresses() {
        return this.notificationAddresses;
    }

    public void setNotificationAddresses(final String notificationAddresses) {
        this.notificationAddresses = notificationAddresses;
    }

    public Boolean getAutoTransferActive() {
        return this.autoTransferActive;
    }

    public void setAutoTransferActive(final Boolean autoTransferActive) {
        this.autoTransferActive = autoTransferActive;
    }

    /**
     * Returns FALSE on a new instance, but returns null if null was set explicitly, so a
     * Boolean.TRUE.equals check is safer than unboxing.
     */
    public Boolean getUseMigrosInterface() {
        return this.useMigrosInterface;
    }

    public void setUseMigrosInterface(final Boolean useMigrosInterface) {
        this.useMigrosInterface = useMigrosInterface;
    }

    /**
     * Like getUnitMappings, this returns the live list the DTO holds.
     */
    public List<SFTPDataExchangeSettingsComplete> getDataExchangeSettings() {
        return this.dataExchangeSettings;
    }

    /**
     * Replaces the list reference as given, null included.
     */
    public void setDataExchangeSettings(final List<SFTPDataExchangeSettingsComplete> dataExchangeSettings) {
        this.dataExchangeSettings = dataExchangeSettings;
    }

    public TimerServiceSettingsComplete getTimerServiceSettings() {
        return this.timerServiceSettings;
    }

    public void setTimerServiceSettings(final TimerServiceSettingsComplete timerServiceSettings) {
        this.timerServiceSettings = timerServiceSettings;
    }

    public StowingListTemplateLight getDefaultAdHocStowing() {
        return this.defaultAdHocStowing;
    }

    public void setDefaultAdHocStowing(final StowingListTemplateLight defaultAdHocStowing) {
        this.defaultAdHocStowing = defaultAdHocStowing;
    }

    public CustomerLight getCustomer() {
        return this.customer;
    }

    public void setCustomer(final CustomerLight customer) {
        this.customer = customer;
    }

    public String getDefaultAdHocFlightCode() {
        return this.defaultAdHocFlightCode;
    }

    public void setDefaultAdHocFlightCode(final String defaultAdHocFlightCode) {
        this.defaultAdHocFlightCode = defaultAdHocFlightCode;
    }

    public String getNotificationSenderAddress() {
        return this.notificationSenderAddress;
    }

    public void setNotificationSenderAddress(final String notificationSenderAddress) {
        this.notificationSenderAddress = notificationSenderAddress;
    }

    public String getErrorNotificationAddresses() {
        return this.errorNotificationAddresses;
    }

    public void setErrorNotificationAddresses(final String errorNotificationAddresses) {
        this.errorNotificationAddresses = errorNotificationAddresses;
    }

    public ReportFileComplete getDeliverySlipStyleSheet() {
        return this.deliverySlipStyleSheet;
    }

    public void setDeliverySlipStyleSheet(final ReportFileComplete deliverySlipStyleSheet) {
        this.deliverySlipStyleSheet = deliverySlipStyleSheet;
    }

    public CustomsDocumentTypeComplete getCustomsDocumentOrderType() {
        return this.customsDocumentOrderType;
    }

    public void setCustomsDocumentOrderType(final CustomsDocumentTypeComplete customsDocumentOrderType) {
        this.customsDocumentOrderType = customsDocumentOrderType;
    }

    public Boolean getSendOrderAvisDirectly() {
        return this.sendOrderAvisDirectly;
    }

    public void setSendOrderAvisDirectly(final Boolean sendOrderAvisDirectly) {
        this.sendOrderAvisDirectly = sendOrderAvisDirectly;
    }

    public Boolean getSendInvoiceDirectly() {
        return this.sendInvoiceDirectly;
    }

    public void setSendInvoiceDirectly(final Boolean sendInvoiceDirectly) {
        this.sendInvoiceDirectly = sendInvoiceDirectly;
    }

    /**
     * Returns the second timer reference, separate from the one returned by
     * getTimerServiceSettings.
     */
    public TimerServiceSettingsComplete getInvoiceTimerServiceSettings() {
        return this.invoiceTimerServiceSettings;
    }

    public void setInvoiceTimerServiceSettings(final TimerServiceSettingsComplete invoiceTimerServiceSettings) {
        this.invoiceTimerServiceSettings = invoiceTimerServiceSettings;
    }

    public Boolean getSendOrderAvisAtFlightChecked() {
        return this.sendOrderAvisAtFlightChecked;
    }

    public void setSendOrderAvisAtFlightChecked(final Boolean sendOrderAvisAtFlightChecked) {
        this.sendOrderAvisAtFlightChecked = sendOrderAvisAtFlightChecked;
    }

    public Boolean getSendOrderAvisManually() {
        return this.sendOrderAvisManually;
    }

    public void setSendOrderAvisManually(final Boolean sendOrderAvisManually) {
        this.sendOrderAvisManually = sendOrderAvisManually;
    }

    public Boolean getSendInvoiceAtEvening() {
        return this.sendInvoiceAtEvening;
    }

    public void setSendInvoiceAtEvening(final Boolean sendInvoiceAtEvening) {
        this.sendInvoiceAtEvening = sendInvoiceAtEvening;
    }

    public Boolean getSendInvoiceManually() {
        return this.sendInvoiceManually;
    }

    public void setSendInvoiceManually(final Boolean sendInvoiceManually) {
        this.sendInvoiceManually = sendInvoiceManually;
    }

    public String getStreet() {
        return this.street;
    }

    public void setStreet(final String street) {
        this.street = street;
    }

    public String getCity() {
        return this.city;
    }

    public void setCity(final String city) {
        this.city = city;
    }

    public String getPlz() {
        return this.plz;
    }

    public void setPlz(final String plz) {
        this.plz = plz;
    }

    public String getCountry() {
        return this.country;
    }

    public void setCountry(final String country) {
        this.country = country;
    }

}

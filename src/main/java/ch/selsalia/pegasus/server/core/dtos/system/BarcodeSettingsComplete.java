/*
 * Carries a flat set of settings values between the entity named in the DTO annotation and XML:
 * Boolean feature flags, String and Integer connection values, ports and retry counts, and one
 * java.sql.Time. JAXB reads and writes the private fields directly. Every field marked
 * @XmlAttribute becomes an attribute of the root element under its exact field name, and the
 * single Time field becomes a child element converted by SqlTimeAdapter. The getters and setters
 * only store and return field references without checks, and BarcodeSettingsComplete_ lists the
 * same fields in the same order as typed constants.
 */
package ch.selsalia.pegasus.server.core.dtos.system;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimeAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Time;

/**
 * The target entity is given as a string rather than a class literal, so the compiler does not
 * catch a rename or move of that entity class. FIELD access means JAXB ignores the accessors
 * below: changing a getter or setter never alters the XML, while renaming a field renames its
 * attribute.
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.system.BarcodeSettings")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class BarcodeSettingsComplete extends ADTO {

    /**
     * Boolean wrappers give each flag three states: true, false or null. If the attribute is
     * absent from unmarshalled XML, the flag keeps its initial value, which is null for every flag
     * here except the two set to false further down. JAXB writes no attribute for a null field. A
     * caller that unboxes a null flag, for example in an if condition, gets a
     * NullPointerException.
     */
    @XmlAttribute
    private Boolean useCustomsDocuments;

    @XmlAttribute
    private Boolean useLabelCount;

    @XmlAttribute
    private Boolean useDayPrice;

    @XmlAttribute
    private Boolean useRemoteChargeBarcode;

    @XmlAttribute
    private Boolean usePurchaseQualityBulkCheck;

    @XmlAttribute
    private Boolean allowedDeliverySlipSkip;

    @XmlAttribute
    private Boolean useCamForPurchaseQualityReceive;

    @XmlAttribute
    private Boolean scanDeliverySlipForPurchaseOrderAtStart;

    /**
     * The four mobileDeploy fields hold a user, a password, a base URL and a port as independent
     * values; nothing here checks that they are set together or well formed.
     */
    @XmlAttribute
    private String mobileDeployUser;

    /**
     * Stored and marshalled exactly as given, as an ordinary String attribute of the root element.
     */
    @XmlAttribute
    private String mobileDeployPassword;

    @XmlAttribute
    private String mobileDeployBaseUrl;

    /**
     * Any Integer is kept, including null, zero, negatives or values above 65535, so a reader
     * needing a valid port must check the range itself.
     */
    @XmlAttribute
    private Integer mobileDeployBaseUrlPort;

    /**
     * One String attribute whose content is never split or parsed here, so any separator or format
     * a caller uses passes through unchanged.
     */
    @XmlAttribute
    private String masterResolveServers;

    /**
     * The file gateway fields differ in case: fileGatewayUser, fileGatewayBaseUrl,
     * fileGatewayBaseUrlPort and fileGatewayDefaultRetries use a lower-case w, while
     * fileGateWayPassword and fileGateWayFolder use an upper-case W. The XML attribute names and
     * the metamodel strings copy the field names exactly, so this spelling must be used when
     * reading or writing them.
     */
    @XmlAttribute
    private String fileGatewayUser;

    @XmlAttribute
    private String fileGateWayPassword;

    @XmlAttribute
    private String fileGatewayBaseUrl;

    @XmlAttribute
    private Integer fileGatewayBaseUrlPort;

    @XmlAttribute
    private String fileGateWayFolder;

    /**
     * A nullable Integer with no bound enforced: null means the value was never set or was absent
     * from the XML, and zero or a negative number is stored unchanged.
     */
    @XmlAttribute
    private Integer fileGatewayDefaultRetries;

    @XmlAttribute
    private Boolean showDepartmentInPurchaseReceiveMobileApp;

    @XmlAttribute
    private Boolean laserProbeForPurchaseQualityAllowed;

    @XmlAttribute
    private Boolean punctureProbeForPurchaseQualityAllowed;

    @XmlAttribute
    private Boolean manuallyProbeForPurchaseQualityAllowed;

    /**
     * Stored as a bare Integer; this class attaches no unit conversion to it, so interpretation
     * rests with whoever calls the getter.
     */
    @XmlAttribute
    private Integer requisitionCreatorThresholdMinutes;

    /**
     * Independent of the Time field below: setting one never updates the other, and either can be
     * null on its own.
     */
    @XmlAttribute
    private Integer requisitionCreatorDefaultRequiredDays;

    @XmlJavaTypeAdapter(SqlTimeAdapter.class)
    private Time requisitionCreatorDefaultRequiredTime;

    @XmlAttribute
    private Boolean requisitionCreatorSendNotification;

    /**
     * Kept as one unparsed String, so any list structure inside it is opaque to this class and
     * appears in the XML as a single attribute value.
     */
    @XmlAttribute
    private String requisitionCreatorNotificationAddresses;

    @XmlAttribute
    private Boolean useUserStoreAccessRights;

    /**
     * Initialised to false, unlike most flags here, so a new instance or an unmarshalled element
     * without this attribute yields false rather than null. The setter still accepts null, which
     * then replaces that default.
     */
    @XmlAttribute
    private Boolean closeOrderWithAllDeliveredForOpenPositions = false;

    /**
     * Same default as the previous field: false until set, and null only if a caller passes null
     * to the setter.
     */
    @XmlAttribute
    private Boolean createNewRequisitionForOpenPositions = false;

    @XmlAttribute
    private Boolean useProductRecipeCharges;

    @XmlAttribute
    private Boolean showChargeNumbers;

    @XmlAttribute
    private Boolean useArticleEanCode;

    /**
     * @return the useCamForPurchaseQualityReceive
     */
    public Boolean getUseCamForPurchaseQualityReceive() {
        // Each getter in this class returns its field as stored, with no fallback. A value never
        // set comes back as null, except for the two flags initialised to false.
        return this.useCamForPurchaseQualityReceive;
    }

    /**
     * @param useCamForPurchaseQualityReceive
     *            the useCamForPurchaseQualityReceive to set
     */
    public void setUseCamForPurchaseQualityReceive(Boolean useCamForPurchaseQualityReceive) {
        // Each setter stores its argument directly, null included, with no validation and no
        // effect on any other field.
        this.useCamForPurchaseQualityReceive = useCamForPurchaseQualityReceive;
    }

    /**
     * @return the scanDeliverySlipForPurchaseOrderAtStart
     */
    public Boolean getScanDeliverySlipForPurchaseOrderAtStart() {
        return this.scanDeliverySlipForPurchaseOrderAtStart;
    }

    /**
     * @param scanDeliverySlipForPurchaseOrderAtStart
     *            the scanDeliverySlipForPurchaseOrderAtStart to set
     */
    public void setScanDeliverySlipForPurchaseOrderAtStart(Boolean scanDeliverySlipForPurchaseOrderAtStart) {
        this.scanDeliverySlipForPurchaseOrderAtStart = scanDeliverySlipForPurchaseOrderAtStart;
    }


    /**
     * @return the fileGatewayUser
     */
    public String getFileGatewayUser() {
        return this.fileGatewayUser;
    }

    /**
     * @param fileGatewayUser
     *            the fileGatewayUser to set
     */
    public void setFileGatewayUser(String fileGatewayUser) {
        this.fileGatewayUser = fileGatewayUser;
    }

    /**
     * @return the fileGateWayPassword
     */
    public String getFileGateWayPassword() {
        return this.fileGateWayPassword;
    }

    /**
     * @param fileGateWayPassword
     *            the fileGateWayPassword to set
     */
    public void setFileGateWayPassword(String fileGateWayPassword) {
        // The given String is kept and later returned unchanged; this class neither encodes nor
        // masks it.
        this.fileGateWayPassword = fileGateWayPassword;
    }

    /**
     * @return the fileGatewayBaseUrl
     */
    public String getFileGatewayBaseUrl() {
        return this.fileGatewayBaseUrl;
    }

    /**
     * @param fileGatewayBaseUrl
     *            the fileGatewayBaseUrl to set
     */
    public void setFileGatewayBaseUrl(String fileGatewayBaseUrl) {
        this.fileGatewayBaseUrl = fileGatewayBaseUrl;
    }

    /**
     * @return the fileGatewayBaseUrlPort
     */
    public Integer getFileGatewayBaseUrlPort() {
        return this.fileGatewayBaseUrlPort;
    }

    /**
     * @param fileGatewayBaseUrlPort
     *            the fileGatewayBaseUrlPort to set
     */
    public void setFileGatewayBaseUrlPort(Integer fileGatewayBaseUrlPort) {
        this.fileGatewayBaseUrlPort = fileGatewayBaseUrlPort;
    }

    /**
     * @return the masterResolveServers
     */
    public String getMasterResolveServers() {
        return this.masterResolveServers;
    }

    /**
     * @param masterResolveServers the masterResolveServers to set
     */
    public void setMasterResolveServers(String masterResolveServers) {
        this.masterResolveServers = masterResolveServers;
    }

    /**
     * @return the mobileDeployUser
     */
    public String getMobileDeployUser() {
        return this.mobileDeployUser;
    }

    /**
     * @param mobileDeployUser
     *            the mobileDeployUser to set
     */
    public void setMobileDeployUser(String mobileDeployUser) {
        this.mobileDeployUser = mobileDeployUser;
    }

    /**
     * @return the mobileDeployPassword
     */
    public String getMobileDeployPassword() {
        return this.mobileDeployPassword;
    }

    /**
     * @param mobileDeployPassword
     *            the mobileDeployPassword to set
     */
    public void setMobileDeployPassword(String mobileDeployPassword) {
        this.mobileDeployPassword = mobileDeployPassword;
    }

    /**
     * @return the mobileDeployBaseUrl
     */
    public String getMobileDeployBaseUrl() {
        return this.mobileDeployBaseUrl;
    }

    /**
     * @param mobileDeployBaseUrl
     *            the mobileDeployBaseUrl to set
     */
    public void setMobileDeployBaseUrl(String mobileDeployBaseUrl) {
        this.mobileDeployBaseUrl = mobileDeployBaseUrl;
    }

    /**
     * @return the mobileDeployBaseUrlPort
     */
    public Integer getMobileDeployBaseUrlPort() {
        return this.mobileDeployBaseUrlPort;
    }

    /**
     * @param mobileDeployBaseUrlPort
     *            the mobileDeployBaseUrlPort to set
     */
    public void setMobileDeployBaseUrlPort(Integer mobileDeployBaseUrlPort) {
        // No range check: setting 0 or 70000 stores exactly that number.
        this.mobileDeployBaseUrlPort = mobileDeployBaseUrlPort;
    }

    /**
     * @return the laserProbeForPurchaseQualityAllowed
     */
    public Boolean getLaserProbeForPurchaseQualityAllowed() {
        return this.laserProbeForPurchaseQualityAllowed;
    }

    /**
     * @param laserProbeForPurchaseQualityAllowed
     *            the laserProbeForPurchaseQualityAllowed to set
     */
    public void setLaserProbeForPurchaseQualityAllowed(Boolean laserProbeForPurchaseQualityAllowed) {
        // The laser, puncture and manual probe flags are three separate fields, and nothing here
        // stops all three from being false or null at once.
        this.laserProbeForPurchaseQualityAllowed = laserProbeForPurchaseQualityAllowed;
    }

    /**
     * @return the punctureProbeForPurchaseQualityAllowed
     */
    public Boolean getPunctureProbeForPurchaseQualityAllowed() {
        return this.punctureProbeForPurchaseQualityAllowed;
    }

    /**
     * @param punctureProbeForPurchaseQualityAllowed
     *            the punctureProbeForPurchaseQualityAllowed to set
     */
    public void setPunctureProbeForPurchaseQualityAllowed(Boolean punctureProbeForPurchaseQualityAllowed) {
        this.punctureProbeForPurchaseQualityAllowed = punctureProbeForPurchaseQualityAllowed;
    }

    /**
     * @return the manuallyProbeForPurchaseQualityAllowed
     */
    public Boolean getManuallyProbeForPurchaseQualityAllowed() {
        return this.manuallyProbeForPurchaseQualityAllowed;
    }

    /**
     * @param manuallyProbeForPurchaseQualityAllowed
     *            the manuallyProbeForPurchaseQualityAllowed to set
     */
    public void setManuallyProbeForPurchaseQualityAllowed(Boolean manuallyProbeForPurchaseQualityAllowed) {
        this.manuallyProbeForPurchaseQualityAllowed = manuallyProbeForPurchaseQualityAllowed;
    }

    /**
     * @return the requisitionCreatorSendNotification
     */
    public Boolean getRequisitionCreatorSendNotification() {
        return this.requisitionCreatorSendNotification;
    }

    /**
     * @param requisitionCreatorSendNotification
     *            the requisitionCreatorSendNotification to set
     */
    public void setRequisitionCreatorSendNotification(Boolean requisitionCreatorSendNotification) {
        // Setting this flag leaves requisitionCreatorNotificationAddresses untouched, so this
        // class permits a true flag alongside a null address string.
        this.requisitionCreatorSendNotification = requisitionCreatorSendNotification;
    }

    /**
     * @return the requisitionCreatorNotificationAddresses
     */
    public String getRequisitionCreatorNotificationAddresses() {
        return this.requisitionCreatorNotificationAddresses;
    }

    /**
     * @param requisitionCreatorNotificationAddresses
     *            the requisitionCreatorNotificationAddresses to set
     */
    public void setRequisitionCreatorNotificationAddresses(String requisitionCreatorNotificationAddresses) {
        this.requisitionCreatorNotificationAddresses = requisitionCreatorNotificationAddresses;
    }

    /**
     * @return the useUserStoreAccessRights
     */
    public Boolean getUseUserStoreAccessRights() {
        return this.useUserStoreAccessRights;
    }

    /**
     * @param useUserStoreAccessRights the useUserStoreAccessRights to set
     */
    public void setUseUserStoreAccessRights(Boolean useUserStoreAccessRights) {
        this.useUserStoreAccessRights = useUserStoreAccessRights;
    }

    /**
     * @return the showDepartmentInPurchaseReceiveMobileApp
     */
    public Boolean getShowDepartmentInPurchaseReceiveMobileApp() {
        return this.showDepartmentInPurchaseReceiveMobileApp;
    }

    /**
     * @param showDepartmentInPurchaseReceiveMobileApp
     *            the showDepartmentInPurchaseReceiveMobileApp to set
     */
    public void setShowDepartmentInPurchaseReceiveMobileApp(Boolean showDepartmentInPurchaseReceiveMobileApp) {
        this.showDepartmentInPurchaseReceiveMobileApp = showDepartmentInPurchaseReceiveMobileApp;
    }

    /**
     * @return the closeOrderWithAllDeliveredForOpenPositions
     */
    public Boolean getCloseOrderWithAllDeliveredForOpenPositions() {
        return this.closeOrderWithAllDeliveredForOpenPositions;
    }

    /**
     * @param closeOrderWithAllDeliveredForOpenPositions
     *            the closeOrderWithAllDeliveredForOpenPositions to set
     */
    public void setCloseOrderWithAllDeliveredForOpenPositions(Boolean closeOrderWithAllDeliveredForOpenPositions) {
        // Passing null here discards the false default set at the field, and the getter then
        // returns null.
        this.closeOrderWithAllDeliveredForOpenPositions = closeOrderWithAllDeliveredForOpenPositions;
    }

    /**
     * @return the createNewRequisitionForOpenPositions
     */
    public Boolean getCreateNewRequisitionForOpenPositions() {
        return this.createNewRequisitionForOpenPositions;
    }

    /**
     * @param createNewRequisitionForOpenPositions
     *            the createNewRequisitionForOpenPositions to set
     */
    public void setCreateNewRequisitionForOpenPositions(Boolean createNewRequisitionForOpenPositions) {
        this.createNewRequisitionForOpenPositions = createNewRequisitionForOpenPositions;
    }

    /**
     * @return the useArticleEanCode
     */
    public Boolean getUseArticleEanCode() {
        return this.useArticleEanCode;
    }


    /**
     * @param useArticleEanCode
     *            the useArticleEanCode to set
     */
    public void setUseArticleEanCode(Boolean useArticleEanCode) {
        this.useArticleEanCode = useArticleEanCode;
    }

    /**
     * Returns null until a value is set or unmarshalled, since this field has no initializer.
     */
    public Boolean getUseCustomsDocuments() {
        return this.useCustomsDocuments;
    }

    public void setUseCustomsDocuments(Boolean useCustomsDocuments) {
        this.useCustomsDocuments = useCustomsDocuments;
    }

    public Boolean getUseLabelCount() {
        return this.useLabelCount;
    }

    public void setUseLabelCount(Boolean useLabelCount) {
        this.useLabelCount = useLabelCount;
    }

    /**
     * @return the requisitionCreatorThresholdMinutes
     */
    public Integer getRequisitionCreatorThresholdMinutes() {
        return this.requisitionCreatorThresholdMinutes;
    }

    /**
     * @param requisitionCreatorThresholdMinutes
     *            the requisitionCreatorThresholdMinutes to set
     */
    public void setRequisitionCreatorThresholdMinutes(Integer requisitionCreatorThresholdMinutes) {
        this.requisitionCreatorThresholdMinutes = requisitionCreatorThresholdMinutes;
    }

    /**
     * @return the requisitionCreatorDefaultRequiredDays
     */
    public Integer getRequisitionCreatorDefaultRequiredDays() {
        return this.requisitionCreatorDefaultRequiredDays;
    }

    /**
     * @param requisitionCreatorDefaultRequiredDays
     *            the requisitionCreatorDefaultRequiredDays to set
     */
    public void setRequisitionCreatorDefaultRequiredDays(Integer requisitionCreatorDefaultRequiredDays) {
        this.requisitionCreatorDefaultRequiredDays = requisitionCreatorDefaultRequiredDays;
    }

    /**
     * @return the requisitionCreatorDefaultRequiredTime
     */
    public Time getRequisitionCreatorDefaultRequiredTime() {
        // Returns the same Time instance the setter stored, not a copy. Because java.sql.Time is
        // mutable, a caller that changes it, for example with setTime, changes this DTO's value
        // too.
        return this.requisitionCreatorDefaultRequiredTime;
    }

    /**
     * @param requisitionCreatorDefaultRequiredTime
     *            the requisitionCreatorDefaultRequiredTime to set
     */
    public void setRequisitionCreatorDefaultRequiredTime(Time requisitionCreatorDefaultRequiredTime) {
        // Keeps the caller's reference, so later changes the caller makes to that Time object show
        // through this DTO and in its next marshalled XML.
        this.requisitionCreatorDefaultRequiredTime = requisitionCreatorDefaultRequiredTime;
    }

    /**
     * @return the useRemoteChargeBarcode
     */
    public Boolean getUseRemoteChargeBarcode() {
        return this.useRemoteChargeBarcode;
    }

    /**
     * @param useRemoteChargeBarcode the useRemoteChargeBarcode to set
     */
    public void setUseRemoteChargeBarcode(Boolean useRemoteChargeBarcode) {
        this.useRemoteChargeBarcode = useRemoteChargeBarcode;
    }

    /**
     * @return the fileGatewayDefaultRetries
     */
    public Integer getFileGatewayDefaultRetries() {
        return this.fileGatewayDefaultRetries;
    }

    /**
     * @param fileGatewayDefaultRetries the fileGatewayDefaultRetries to set
     */
    public void setFileGatewayDefaultRetries(Integer fileGatewayDefaultRetries) {
        // A null passed here makes the getter return null, so readers that need a number must
        // supply their own fallback.
        this.fileGatewayDefaultRetries = fileGatewayDefaultRetries;
    }

    /**
     * @return the fileGateWayFolder
     */
    public String getFileGateWayFolder() {
        return this.fileGateWayFolder;
    }

    /**
     * @param fileGateWayFolder the fileGateWayFolder to set
     */
    public void setFileGateWayFolder(String fileGateWayFolder) {
        this.fileGateWayFolder = fileGateWayFolder;
    }

    /**
     * @return the useDayPrice
     */
    public Boolean getUseDayPrice() {
        return this.useDayPrice;
    }

    /**
     * @param useDayPrice the useDayPrice to set
     */
    public void setUseDayPrice(Boolean useDayPrice) {
        this.useDayPrice = useDayPrice;
    }

    /**
     * @return the usePurchaseQualityBulkCheck
     */
    public Boolean getUsePurchaseQualityBulkCheck() {
        return this.usePurchaseQualityBulkCheck;
    }

    /**
     * @param usePurchaseQualityBulkCheck the usePurchaseQualityBulkCheck to set
     */
    public void setUsePurchaseQualityBulkCheck(Boolean usePurchaseQualityBulkCheck) {
        this.usePurchaseQualityBulkCheck = usePurchaseQualityBulkCheck;
    }

    /**
     * @return the allowedDeliverySlipSkip
     */
    public Boolean getAllowedDeliverySlipSkip() {
        return this.allowedDeliverySlipSkip;
    }

    /**
     * @param allowedDeliverySlipSkip the allowedDeliverySlipSkip to set
     */
    public void setAllowedDeliverySlipSkip(Boolean allowedDeliverySlipSkip) {
        this.allowedDeliverySlipSkip = allowedDeliverySlipSkip;
    }

    /**
     * @return the useProductRecipeCharges
     */
    public Boolean getUseProductRecipeCharges() {
        return this.useProductRecipeCharges;
    }

    /**
     * @param useProductRecipeCharges the useProductRecipeCharges to set
     */
    public void setUseProductRecipeCharges(Boolean useProductRecipeCharges) {
        this.useProductRecipeCharges = useProductRecipeCharges;
    }

    /**
     * @return the showChargeNumbers
     */
    public Boolean getShowChargeNumbers() {
        return this.showChargeNumbers;
    }

    /**
     * @param showChargeNumbers the showChargeNumbers to set
     */
    public void setShowChargeNumbers(Boolean showChargeNumbers) {
        // BarcodeSettingsComplete_ declares one constant for each field of this class, in the same
        // order and keyed by the field name as a string, so a field added here has no entry there
        // until one is written.
        this.showChargeNumbers = showChargeNumbers;
    }

}

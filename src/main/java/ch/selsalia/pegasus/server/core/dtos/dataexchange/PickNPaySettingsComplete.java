/*
 * Holds the settings of an external ordering and invoicing interface as a JAXB-bindable transfer
 * object, linked by @DTO to a server entity named by string. Flags, identifiers, the minimum order
 * amount and the directory strings are written as XML attributes. The list of receiving SFTP
 * settings, the timer settings and the mail type are written as child elements. Only
 * usePickNPayInterface, the four directory strings and the empty list have initial values;
 * everything else starts null. Accessors read or replace the fields directly, with no validation.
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
@DTO(target = "ch.selsalia.pegasus.server.core.entities.dataexchange.PickNPaySettings")
public class PickNPaySettingsComplete extends ADTO {

    /**
     * The only Boolean given a default; the five other flags below start null, so callers testing
     * them must handle null apart from false.
     */
    @XmlAttribute
    private Boolean usePickNPayInterface = false;

    @XmlAttribute
    private Boolean autoReceiveData;

    @XmlAttribute
    private Boolean useArticleImport;

    @XmlAttribute
    private Boolean useOrdersImport;

    @XmlAttribute
    private Boolean useInvoiceExport;

    @XmlAttribute
    private Boolean useInvoiceExceptionImport;

    @XmlAttribute
    private String companyGlobalLocationNumber;

    @XmlAttribute
    private String defaultRetailName;

    /**
     * Pairs with minimalOrderAmountPerStore below, but nothing in this class ties them together,
     * so the amount can be set while this flag is false or null, and the reverse.
     */
    @XmlAttribute
    private Boolean useMinimalOrderAmountPerStore;

    /**
     * Boxed Double, so an unset amount is null rather than 0.0, and unboxing it without a check
     * throws NullPointerException.
     */
    @XmlAttribute
    private Double minimalOrderAmountPerStore;

    /**
     * The default directory names apply to every new object; a setter call with null removes the
     * default, and JAXB then leaves the attribute out.
     */
    @XmlAttribute
    private String orderDirectory = "orders";

    @XmlAttribute
    private String invoiceDirectory = "invoices";

    @XmlAttribute
    private String exceptionDirectory = "exceptions";

    /**
     * Kept as a String, so the default is written out as exactly these characters rather than as a
     * parsed number.
     */
    @XmlAttribute
    private String directoryNumber = "6001000000001";

    /**
     * Starts as an empty mutable list; the getter returns this same list, and the setter stores
     * whatever reference it gets, null included.
     */
    private List<SFTPDataExchangeSettingsComplete> receiveDataExchangeSettingsList = new ArrayList<>();

    /**
     * No default, so getTimerServiceSettings returns null on a new object until a setter supplies
     * one.
     */
    private TimerServiceSettingsComplete timerServiceSettings;

    /**
     * Enum-typed field with no default; JAXB writes it as a child element because it has no
     * XmlAttribute annotation.
     */
    private MailTypeE mailType;

    public MailTypeE getMailType() {
        return mailType;
    }

    public void setMailType(MailTypeE mailType) {
        this.mailType = mailType;
    }

    public TimerServiceSettingsComplete getTimerServiceSettings() {
        return timerServiceSettings;
    }

    public void setTimerServiceSettings(TimerServiceSettingsComplete timerServiceSettings) {
        this.timerServiceSettings = timerServiceSettings;
    }

    public List<SFTPDataExchangeSettingsComplete> getReceiveDataExchangeSettingsList() {
        return receiveDataExchangeSettingsList;
    }

    public void setReceiveDataExchangeSettingsList(List<SFTPDataExchangeSettingsComplete> receiveDataExchangeSettingsList) {
        this.receiveDataExchangeSettingsList = receiveDataExchangeSettingsList;
    }

    public Boolean getUsePickNPayInterface() {
        return usePickNPayInterface;
    }

    public void setUsePickNPayInterface(Boolean usePickNPayInterface) {
        this.usePickNPayInterface = usePickNPayInterface;
    }

    public Boolean getAutoReceiveData() {
        return autoReceiveData;
    }

    public void setAutoReceiveData(Boolean autoReceiveData) {
        this.autoReceiveData = autoReceiveData;
    }

    public Boolean getUseArticleImport() {
        return useArticleImport;
    }

    public void setUseArticleImport(Boolean useArticleImport) {
        this.useArticleImport = useArticleImport;
    }

    public Boolean getUseOrdersImport() {
        return useOrdersImport;
    }

    public void setUseOrdersImport(Boolean useOrdersImport) {
        this.useOrdersImport = useOrdersImport;
    }

    public Boolean getUseInvoiceExport() {
        return useInvoiceExport;
    }

    public void setUseInvoiceExport(Boolean useInvoiceExport) {
        this.useInvoiceExport = useInvoiceExport;
    }

    public Boolean getUseInvoiceExceptionImport() {
        return useInvoiceExceptionImport;
    }

    public void setUseInvoiceExceptionImport(Boolean useInvoiceExceptionImport) {
        this.useInvoiceExceptionImport = useInvoiceExceptionImport;
    }

    public String getDefaultRetailName() {
        return defaultRetailName;
    }

    public void setDefaultRetailName(String defaultRetailName) {
        this.defaultRetailName = defaultRetailName;
    }

    public String getOrderDirectory() {
        return orderDirectory;
    }

    public void setOrderDirectory(String orderDirectory) {
        this.orderDirectory = orderDirectory;
    }

    public String getInvoiceDirectory() {
        return invoiceDirectory;
    }

    public void setInvoiceDirectory(String invoiceDirectory) {
        this.invoiceDirectory = invoiceDirectory;
    }

    public String getExceptionDirectory() {
        return exceptionDirectory;
    }

    public void setExceptionDirectory(String exceptionDirectory) {
        this.exceptionDirectory = exceptionDirectory;
    }

    public String getDirectoryNumber() {
        return directoryNumber;
    }

    public void setDirectoryNumber(String directoryNumber) {
        this.directoryNumber = directoryNumber;
    }

    public String getCompanyGlobalLocationNumber() {
        return companyGlobalLocationNumber;
    }

    public void setCompanyGlobalLocationNumber(String companyGlobalLocationNumber) {
        this.companyGlobalLocationNumber = companyGlobalLocationNumber;
    }

    public Boolean getUseMinimalOrderAmountPerStore() {
        return useMinimalOrderAmountPerStore;
    }

    public void setUseMinimalOrderAmountPerStore(Boolean useMinimalOrderAmountPerStore) {
        this.useMinimalOrderAmountPerStore = useMinimalOrderAmountPerStore;
    }

    public Double getMinimalOrderAmountPerStore() {
        return minimalOrderAmountPerStore;
    }

    public void setMinimalOrderAmountPerStore(Double minimalOrderAmountPerStore) {
        this.minimalOrderAmountPerStore = minimalOrderAmountPerStore;
    }
}

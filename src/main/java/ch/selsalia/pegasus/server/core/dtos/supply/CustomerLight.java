/*
 * Customer data-transfer object bound to XML through JAXB field access and declared, through its
 * DTO annotation, for the supply Customer entity. It holds the customer's identity, label and
 * report defaults, food-safety parameters, invoice settings, contacts and a list of other
 * customers whose data it may show. Marshalling swaps object references for cache ids:
 * beforeMarshal fills showOtherCustomersListToSave and billingContactId and registers the other
 * customers in the shared XmlCache, and afterMarshal restores the billing contact. afterUnmarshal
 * registers this customer, its contacts and its headquarters in the same cache, then looks the
 * billing contact up by id. Customers order by their number.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ContactComplete;
import ch.selsalia.pegasus.server.core.dtos.product.TaxRateComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.CustomerLightAdapter;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.XmlCache;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;
import ch.selsalia.pegasus.server.dtos.annotations.IgnoreField;

import jakarta.xml.bind.Marshaller;
import jakarta.xml.bind.Unmarshaller;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlTransient;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * With FIELD access JAXB reads and writes the fields directly and ignores the getters and setters.
 * Fields marked XmlAttribute become attributes of the customer element, and the unmarked object
 * fields become child elements.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.supply.Customer")
public class CustomerLight extends CustomerReference implements Comparable<CustomerLight> {

    /**
     * Declared as neither null nor empty for the DTO mapping, and code below carries the same
     * declaration.
     */
    @DTOField(nullable = false, empty = false)
    @XmlAttribute
    private String name;
    
    /**
     * Declared read-only for the DTO mapping and mapped to the target's customerNumber, so a value
     * set here is not meant to be written back. compareTo also depends on it.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    @DTOField(readonly = true, target = "customerNumber")
    @XmlAttribute
    private Integer number;
    
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private ReportFileComplete defaultLabel;
    
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private ReportFileComplete defaultSpmlLabel;
    
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private ReportFileComplete defaultInvoiceSheet;
    
    private PegasusFileComplete image;

    private PegasusFileComplete imageIcon;

    @DTOField(nullable = false, empty = false)
    @XmlAttribute
    private String code;

    @XmlAttribute
    private Double chillTemperatureAtCCP0102;
    
    @XmlAttribute
    private Double chillTemperatureAtCCP0102Time;
    
    @XmlAttribute
    private Boolean overrideOPRP05Parameter;
    
    @XmlAttribute
    private String oprp05RoomTemperature;
    
    @XmlAttribute
    private Double oprp05ExposureTime;
    
    @XmlAttribute
    private Boolean customerProductNumberForLabelBarCode;
    
    @XmlAttribute
    private Boolean useAdditionalOrderAmountForLabelCount;
    
    @XmlAttribute
    private Boolean notifyFlightOrderReceived;
    
    @XmlAttribute
    private Boolean enableMinMaxPaxForService;
    
    @XmlAttribute
    private Boolean showExpiryDatePerAdditionalOrder;
    
    @XmlAttribute
    private Boolean chooseDeliveryContactAtFlight;
    
    @XmlAttribute
    private Boolean showSendDeliverySlipOptionAtFlight;
    
    /**
     * Unlike most flags above, this one and the next four start at false instead of null. Flags
     * declared without an initializer can still return null from their getters.
     */
    @XmlAttribute
    private Boolean predefineSealsForEquipments = false;
    
    @XmlAttribute
    private Boolean excludeVAT = false;
    
    @XmlAttribute
    private Boolean showOtherCustomersProducts = false;
    
    @XmlAttribute
    private Boolean showOtherCustomersHandlingCosts = false;
    
    @XmlAttribute
    private Boolean useMultiPax = false;
    
    /**
     * Starts as an empty string, not null, and is paired with invoiceTaxTermsActivated below.
     */
    @XmlAttribute
    private String invoiceTaxTermsText = "";
    
    @XmlAttribute
    private String invoicePaymentTermsText = "";
    
    @XmlAttribute
    private Boolean invoiceTaxTermsActivated = false;
    
    @XmlAttribute
    private Boolean invoicePaymentTermsActivated = false;
    
    /**
     * Ignored by the DTO mapping and written only as an XML attribute. beforeMarshal adds the
     * cache id of each non-null entry of showOtherCustomersList. Being a set, it keeps a single
     * copy of an id that is added again on a later marshal.
     */
    @IgnoreField
    @XmlAttribute
    private Set<Long> showOtherCustomersListToSave;
    
    /**
     * Elements are converted through CustomerLightAdapter. beforeMarshal puts each entry into
     * XmlCache under its cache id before it is written.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYLIST)
    @XmlJavaTypeAdapter(value = CustomerLightAdapter.class)
    private List<CustomerLight> showOtherCustomersList;
    
    @XmlAttribute
    private Boolean autoCheckoutCustomer;

    /**
     * Every contact is registered in XmlCache by afterUnmarshal, so a billing contact taken from
     * this list can be found by id during the same unmarshal.
     */
    private List<ContactComplete> contacts;
    
    /**
     * Not written to XML. It travels only as billingContactId, and afterUnmarshal sets it again
     * from the cache.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    @XmlTransient
    private ContactComplete billingContact;
    
    /**
     * Ignored by the DTO mapping. beforeMarshal sets it from the billing contact's cache id, and
     * afterUnmarshal uses it to look the contact back up.
     */
    @IgnoreField
    @XmlAttribute
    private Long billingContactId;

    /**
     * Holds the billing contact while the customer is being marshalled.
     */
    private transient ContactComplete marshalBillingContact;

    
    /**
     * Registered in XmlCache by afterUnmarshal when present, so a billing contact that is the
     * headquarters also resolves.
     */
    private ContactComplete headQuarters;
    
    @XmlAttribute
    private Boolean manMinutesOnComponentAreMandatory;
    
    @XmlAttribute
    private Boolean pickNPayCustomer;

    @XmlAttribute
    private Boolean invoiceShowDefaultAutoTax = false;
    
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private TaxRateComplete invoiceDefaultAutoTax;
    
    @XmlAttribute
    private Boolean invoiceAccountingOnInvoice = false;
    
    @XmlAttribute
    private String invoiceFoodProductAccountNumber;

    @XmlAttribute
    private String invoiceAirportFeeAccountNumber;
    
    @XmlAttribute
    private String invoiceHandlingCostAccountNumber;
    
    @XmlAttribute
    private Boolean useLotNumber;
    
    @XmlAttribute
    private Boolean performTransactionReturnsCountData;

    @XmlAttribute
    private Boolean calculateAdditionalOrderLabelCountFromProductPackSize = false;
    
    @XmlAttribute
    private Boolean useCustomerSpecificDefaultExpiry;

    @XmlAttribute
    private Integer customerSpecificDefaultExpiry;

    @XmlAttribute
    private Boolean showLabelTextForAdditioinalOrders;
    
    @XmlAttribute
    private Integer defaultPaletteSize;
    
    @XmlAttribute
    private Boolean useSpecialBarcode;
    
    /**
     * The collections start empty rather than null because beforeMarshal and afterUnmarshal
     * iterate them without null checks. Replacing one with null through a setter makes those loops
     * throw NullPointerException.
     */
    public CustomerLight() {
        this.showOtherCustomersList = new ArrayList<>();
        this.showOtherCustomersListToSave = new HashSet<>();
        this.contacts = new ArrayList<>();
    }

    public Double getChillTemperatureAtCCP0102() {
		return chillTemperatureAtCCP0102;
	}
    
    public void setChillTemperatureAtCCP0102(Double chillTemperatureAtCCP0102) {
		this.chillTemperatureAtCCP0102 = chillTemperatureAtCCP0102;
	}
    
    public Boolean getOverrideOPRP05Parameter() {
		return overrideOPRP05Parameter;
	}
    
    public void setOverrideOPRP05Parameter(Boolean overrideOPRP05Parameter) {
		this.overrideOPRP05Parameter = overrideOPRP05Parameter;
	}
    
    
    public String getOprp05RoomTemperature() {
		return oprp05RoomTemperature;
	}
    
    public void setOprp05RoomTemperature(String oprp05RoomTemperature) {
		this.oprp05RoomTemperature = oprp05RoomTemperature;
	}
    
    public Double getOprp05ExposureTime() {
		return oprp05ExposureTime;
	}
    
    public void setOprp05ExposureTime(Double oprp05ExposureTime) {
		this.oprp05ExposureTime = oprp05ExposureTime;
	}
    
    public Boolean getShowLabelTextForAdditioinalOrders() {
        return showLabelTextForAdditioinalOrders;
    }

    public void setShowLabelTextForAdditioinalOrders(Boolean showLabelTextForAdditioinalOrders) {
        this.showLabelTextForAdditioinalOrders = showLabelTextForAdditioinalOrders;
    }
    
    public Boolean getNotifyFlightOrderReceived() {
        return notifyFlightOrderReceived;
    }
    
    public void setNotifyFlightOrderReceived(Boolean notifyFlightOrderReceived) {
        this.notifyFlightOrderReceived = notifyFlightOrderReceived;
    }
    
    public Boolean getUseCustomerSpecificDefaultExpiry() {
        return useCustomerSpecificDefaultExpiry;
    }

    public void setUseCustomerSpecificDefaultExpiry(Boolean useCustomerSpecificDefaultExpiry) {
        this.useCustomerSpecificDefaultExpiry = useCustomerSpecificDefaultExpiry;
    }

    public Integer getCustomerSpecificDefaultExpiry() {
        return customerSpecificDefaultExpiry;
    }

    public void setCustomerSpecificDefaultExpiry(Integer customerSpecificDefaultExpiry) {
        this.customerSpecificDefaultExpiry = customerSpecificDefaultExpiry;
    }

    public Boolean getCalculateAdditionalOrderLabelCountFromProductPackSize() {
        return calculateAdditionalOrderLabelCountFromProductPackSize;
    }

    public void setCalculateAdditionalOrderLabelCountFromProductPackSize(
            Boolean calculateAdditionalOrderLabelCountFromProductPackSize) {
        this.calculateAdditionalOrderLabelCountFromProductPackSize = calculateAdditionalOrderLabelCountFromProductPackSize;
    }

    public void setUseLotNumber(Boolean useLotNumber) {
        this.useLotNumber = useLotNumber;
    }

    public Boolean getUseLotNumber() {
        return useLotNumber;
    }

    public void setShowSendDeliverySlipOptionAtFlight(Boolean showSendDeliverySlipOptionAtFlight) {
        this.showSendDeliverySlipOptionAtFlight = showSendDeliverySlipOptionAtFlight;
    }

    public Boolean getShowSendDeliverySlipOptionAtFlight() {
        return showSendDeliverySlipOptionAtFlight;
    }

    public Boolean getCustomerProductNumberForLabelBarCode() {
        return this.customerProductNumberForLabelBarCode;
    }

    public void setCustomerProductNumberForLabelBarCode(Boolean value) {
        this.customerProductNumberForLabelBarCode = value;
    }

    public Boolean getShowExpiryDatePerAdditionalOrder() {
        return showExpiryDatePerAdditionalOrder;
    }

    public void setShowExpiryDatePerAdditionalOrder(Boolean showExpiryDatePerAdditionalOrder) {
        this.showExpiryDatePerAdditionalOrder = showExpiryDatePerAdditionalOrder;
    }

    /**
     * Returns the live list, not a copy, so changes by the caller show up in what afterUnmarshal
     * registers.
     */
    public List<ContactComplete> getContacts() {
        return contacts;
    }

    public void setContacts(List<ContactComplete> contacts) {
        this.contacts = contacts;
    }

    public ContactComplete getBillingContact() {
        return billingContact;
    }

    /**
     * Only this reference is kept here. billingContactId is not updated until beforeMarshal runs.
     */
    public void setBillingContact(ContactComplete billingContact) {
        this.billingContact = billingContact;
    }

    @Override
    public int compareTo(CustomerLight o) {
        // Subtracts the two numbers. For example, customer 5 against customer 12 gives -7, so 5
        // sorts first, and equal numbers give 0. Both numbers must be non-null, or intValue throws
        // NullPointerException.
        return number.intValue() - o.getNumber().intValue();
    }

    public Boolean getUseAdditionalOrderAmountForLabelCount() {
        return useAdditionalOrderAmountForLabelCount;
    }

    public void setUseAdditionalOrderAmountForLabelCount(Boolean useAdditionalOrderAmountForLabelCount) {
        this.useAdditionalOrderAmountForLabelCount = useAdditionalOrderAmountForLabelCount;
    }

    public Boolean getShowOtherCustomersProducts() {
        return showOtherCustomersProducts;
    }

    public void setShowOtherCustomersProducts(Boolean showOtherCustomersProducts) {
        this.showOtherCustomersProducts = showOtherCustomersProducts;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Boolean getExcludeVAT() {
        return excludeVAT;
    }

    public void setExcludeVAT(Boolean excludeVAT) {
        this.excludeVAT = excludeVAT;
    }

    public PegasusFileComplete getImage() {
        return image;
    }

    public PegasusFileComplete getImageIcon() {
        return imageIcon;
    }

    /**
     * The parameter is named image, but it is stored in imageIcon. The full image has its own
     * setter just below.
     */
    public void setImageIcon(PegasusFileComplete image) {
        this.imageIcon = image;
    }
    
    public void setImage(PegasusFileComplete image) {
        this.image = image;
    }

    public Integer getNumber() {
        return number;
    }

    public void setNumber(Integer customerNumber) {
        this.number = customerNumber;
    }

    public ContactComplete getHeadQuarters() {
        return headQuarters;
    }

    public void setHeadQuarters(ContactComplete headQuarters) {
        this.headQuarters = headQuarters;
    }

    public String getName() {
        return name;
    }

    public void setName(String customerName) {
        this.name = customerName;
    }

    public Boolean getPredefineSealsForEquipments() {
        return predefineSealsForEquipments;
    }

    public void setPredefineSealsForEquipments(Boolean predefineSealsForEquipments) {
        this.predefineSealsForEquipments = predefineSealsForEquipments;
    }

    public ReportFileComplete getDefaultLabel() {
        return defaultLabel;
    }

    public void setDefaultLabel(ReportFileComplete defaultLabel) {
        this.defaultLabel = defaultLabel;
    }

    public Boolean getUseMultiPax() {
        return useMultiPax;
    }

    public void setUseMultiPax(Boolean useMultiPax) {
        this.useMultiPax = useMultiPax;
    }

    public String getInvoiceTaxTermsText() {
        return invoiceTaxTermsText;
    }

    public void setInvoiceTaxTermsText(String invoiceTaxTermsText) {
        this.invoiceTaxTermsText = invoiceTaxTermsText;
    }

    public String getInvoicePaymentTermsText() {
        return invoicePaymentTermsText;
    }

    public void setInvoicePaymentTermsText(String invoicePaymentTermsText) {
        this.invoicePaymentTermsText = invoicePaymentTermsText;
    }

    public Boolean getInvoiceTaxTermsActivated() {
        return invoiceTaxTermsActivated;
    }

    public void setInvoiceTaxTermsActivated(Boolean invoiceTaxTermsActivated) {
        this.invoiceTaxTermsActivated = invoiceTaxTermsActivated;
    }

    public Boolean getInvoicePaymentTermsActivated() {
        return invoicePaymentTermsActivated;
    }

    public void setInvoicePaymentTermsActivated(Boolean invoicePaymentTermsActivated) {
        this.invoicePaymentTermsActivated = invoicePaymentTermsActivated;
    }

    /**
     * Returns the live list. Entries added here are converted to cache ids the next time
     * beforeMarshal runs.
     */
    public List<CustomerLight> getShowOtherCustomersList() {
        return showOtherCustomersList;
    }

    public void setShowOtherCustomersList(List<CustomerLight> showOtherCustomersList) {
        this.showOtherCustomersList = showOtherCustomersList;
    }

    public ReportFileComplete getDefaultSpmlLabel() {
        return defaultSpmlLabel;
    }

    public void setDefaultSpmlLabel(ReportFileComplete defaultSpmlLabel) {
        this.defaultSpmlLabel = defaultSpmlLabel;
    }

    public Boolean getAutoCheckoutCustomer() {
        return autoCheckoutCustomer;
    }

    public void setAutoCheckoutCustomer(Boolean autoCheckoutCustomer) {
        this.autoCheckoutCustomer = autoCheckoutCustomer;
    }

    public Boolean getManMinutesOnComponentAreMandatory() {
        return manMinutesOnComponentAreMandatory;
    }
    
    public void setManMinutesOnComponentAreMandatory(Boolean man) {
        this.manMinutesOnComponentAreMandatory = man;
    }

    public Boolean getPickNPayCustomer() {
        return pickNPayCustomer;
    }
    
    public void setPickNPayCustomer(Boolean pickNPayCustomer) {
        this.pickNPayCustomer = pickNPayCustomer;
    }
    
    public Boolean getShowOtherCustomersHandlingCosts() {
        return showOtherCustomersHandlingCosts;
    }

    public void setShowOtherCustomersHandlingCosts(Boolean showOtherCustomersHandlingCosts) {
        this.showOtherCustomersHandlingCosts = showOtherCustomersHandlingCosts;
    }

    /**
     * Returns the live set that beforeMarshal adds to. Ids stay in it after marshalling and are
     * not cleared here.
     */
    public Set<Long> getShowOtherCustomersListToSave() {
        return showOtherCustomersListToSave;
    }

    /**
     * Setting null breaks beforeMarshal as soon as showOtherCustomersList holds a non-null entry,
     * because it adds to this set without checking it.
     */
    public void setShowOtherCustomersListToSave(Set<Long> showOtherCustomersListToSave) {
        this.showOtherCustomersListToSave = showOtherCustomersListToSave;
    }

    public Long getBillingContactId() {
        return billingContactId;
    }

    public void setBillingContactId(Long billingContactId) {
        this.billingContactId = billingContactId;
    }
    
    // Replaces object references by cache ids so they are written as attributes
    void beforeMarshal(Marshaller m) {
        // Null entries are skipped, so they contribute no id and no cache entry. Each other entry
        // is stored in XmlCache under the same id that is written to the set.
        for (final CustomerLight cl : getShowOtherCustomersList()) {
            if (cl != null) {
                getShowOtherCustomersListToSave().add(cl.getCacheId());
                XmlCache.getXmlCache().put(cl.getCacheId(), cl);
            }
        }
        // The billing contact is marked transient and travels only as its id. The reference is
        // held aside after the id is taken, and afterMarshal puts it back.
        if (billingContact != null) {
            billingContactId = billingContact.getCacheId();
            marshalBillingContact = billingContact;
            billingContact = null;
        }
        
    }

    // Puts the billing contact back; for a root element JAXB calls this twice, so only the first
    // call does.
    void afterMarshal(Marshaller m) {
        // When beforeMarshal found no billing contact, the holder stays null and this method
        // changes nothing. After the first call clears the holder, any later call also changes
        // nothing.
        if (marshalBillingContact != null) {
            billingContact = marshalBillingContact;
            marshalBillingContact = null;
        }
    }
    
    // Registers this customer and its contacts in the cache and resolves the billing contact by id
    public void afterUnmarshal(Unmarshaller u, Object parent) {
        // Registered before the loop, so contacts and other objects can reach this customer
        // through the cache under its own id.
        XmlCache.getXmlCache().put(getCacheId(), this);
        // Contacts and headquarters are cached before the billing contact is looked up. That order
        // lets a billing contact that is one of them resolve within this same callback.
        for (final ContactComplete c : contacts) {
            XmlCache.getXmlCache().put(c.getCacheId(), c);
        }
        if (headQuarters != null) {
            XmlCache.getXmlCache().put(headQuarters.getCacheId(), headQuarters);
        }
        if (billingContactId != null) {
            // The cast requires the cached object under this id to be a ContactComplete. An object
            // of any other type throws ClassCastException here.
            setBillingContact((ContactComplete) XmlCache.getXmlCache().get(billingContactId));
        }
    }

    public String getInvoiceFoodProductAccountNumber() {
        return invoiceFoodProductAccountNumber;
    }

    public void setInvoiceFoodProductAccountNumber(String invoiceFoodProductAccountNumber) {
        this.invoiceFoodProductAccountNumber = invoiceFoodProductAccountNumber;
    }

    public String getInvoiceHandlingCostAccountNumber() {
        return invoiceHandlingCostAccountNumber;
    }

    public void setInvoiceHandlingCostAccountNumber(String invoiceHandlingCostAccountNumber) {
        this.invoiceHandlingCostAccountNumber = invoiceHandlingCostAccountNumber;
    }

    public String getInvoiceAirportFeeAccountNumber() {
        return invoiceAirportFeeAccountNumber;
    }

    public void setInvoiceAirportFeeAccountNumber(String invoiceAirporteFeeAccountNumber) {
        this.invoiceAirportFeeAccountNumber = invoiceAirporteFeeAccountNumber;
    }

    /**
     * Starts at false. It is kept apart from invoiceDefaultAutoTax, which stays null until set.
     */
    public Boolean getInvoiceShowDefaultAutoTax() {
        return invoiceShowDefaultAutoTax;
    }

    public void setInvoiceShowDefaultAutoTax(Boolean invoiceShowDefaultAutoTax) {
        this.invoiceShowDefaultAutoTax = invoiceShowDefaultAutoTax;
    }

    /**
     * Declared as a proxy node for the client logic, like the report defaults, but it has no
     * XmlAttribute, so JAXB writes it as a child element.
     */
    public TaxRateComplete getInvoiceDefaultAutoTax() {
        return invoiceDefaultAutoTax;
    }

    public void setInvoiceDefaultAutoTax(TaxRateComplete invoiceDefaultAutoTax) {
        this.invoiceDefaultAutoTax = invoiceDefaultAutoTax;
    }

    /**
     * Starts at false, unlike the three invoice account-number strings, which start as null.
     */
    public Boolean getInvoiceAccountingOnInvoice() {
        return invoiceAccountingOnInvoice;
    }

    public void setInvoiceAccountingOnInvoice(Boolean invoiceAccountingOnInvoice) {
        this.invoiceAccountingOnInvoice = invoiceAccountingOnInvoice;
    }

    public Boolean getChooseDeliveryContactAtFlight() {
        return chooseDeliveryContactAtFlight;
    }

    public void setChooseDeliveryContactAtFlight(Boolean chooseDeliveryContactAtFlight) {
        this.chooseDeliveryContactAtFlight = chooseDeliveryContactAtFlight;
    }

    public Boolean getPerformTransactionReturnsCountData() {
        return performTransactionReturnsCountData;
    }

    public void setPerformTransactionReturnsCountData(Boolean performTransactionReturnsCountData) {
        this.performTransactionReturnsCountData = performTransactionReturnsCountData;
    }

    public ReportFileComplete getDefaultInvoiceSheet() {
        return defaultInvoiceSheet;
    }

    public void setDefaultInvoiceSheet(ReportFileComplete defaultInvoiceSheet) {
        this.defaultInvoiceSheet = defaultInvoiceSheet;
    }

    /**
     * An Integer with no initializer, so it is null until set. Callers unboxing it must handle
     * that case.
     */
    public Integer getDefaultPaletteSize() {
        return defaultPaletteSize;
    }

    public void setDefaultPaletteSize(Integer defaultPaletteSize) {
        this.defaultPaletteSize = defaultPaletteSize;
    }

    public Boolean getEnableMinMaxPaxForService() {
        return enableMinMaxPaxForService;
    }

    public void setEnableMinMaxPaxForService(Boolean enableMinMaxPaxForService) {
        this.enableMinMaxPaxForService = enableMinMaxPaxForService;
    }

    public Boolean getUseSpecialBarcode() {
        return useSpecialBarcode;
    }

    public void setUseSpecialBarcode(Boolean useSpecialBarcode) {
        this.useSpecialBarcode = useSpecialBarcode;
    }

	/**
	 * Stored as a Double attribute next to chillTemperatureAtCCP0102. It is null until set, since
	 * neither field has an initializer.
	 */
	public Double getChillTemperatureAtCCP0102Time() {
		return chillTemperatureAtCCP0102Time;
	}

	public void setChillTemperatureAtCCP0102Time(Double chillTemperatureAtCCP0102Time) {
		this.chillTemperatureAtCCP0102Time = chillTemperatureAtCCP0102Time;
	}
    
    
}

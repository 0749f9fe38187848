/*
 * Full customer DTO carrying payment, discount, commission, crew, invoice-text and allergen-report
 * settings plus several child lists, bound to XML by JAXB through its fields. Most scalar settings
 * become attributes, while the lists, the payment currency and the bank connection become child
 * elements. The delivery contact is never nested: beforeMarshal replaces it with a numeric key in
 * deliveryContactId and sets it aside until afterMarshal restores it. afterUnmarshal registers
 * this customer in the shared XmlCache and then resolves the contact from that cache by the key,
 * which works only if the contact was cached earlier in the same read.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.core.dtos.masterdata.BankConnectionComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ContactComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CreditCardRangeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyComplete;
import ch.selsalia.pegasus.server.core.dtos.sob.CrewMemberComplete;
import ch.selsalia.pegasus.server.core.dtos.sob.SobCurrencyComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.XmlCache;
import ch.selsalia.pegasus.server.dtos.annotations.Bidirectional;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.IgnoreField;

import jakarta.xml.bind.Marshaller;
import jakarta.xml.bind.Unmarshaller;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlTransient;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.supply.Customer")
public class CustomerComplete extends CustomerLight {

    /**
     * Unannotated lists are written by JAXB as repeated child elements, one per entry.
     */
    private List<DepartmentManHoursCostComplete> manHourCosts;

    /**
     * XmlTransient keeps JAXB from ever writing the contact itself; across XML it travels only as
     * deliveryContactId.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    @XmlTransient
    private ContactComplete deliveryContact;

    /**
     * Ignored by the DTO framework but written as an XML attribute; it carries the contact key
     * that beforeMarshal fills and afterUnmarshal resolves.
     */
    @IgnoreField
    @XmlAttribute
    private Long deliveryContactId;

    /**
     * Holds the delivery contact while the customer is being marshalled.
     */
    private transient ContactComplete marshalDeliveryContact;

    /**
     * Boxed numbers such as this one stay null until set, so readers must allow for null rather
     * than zero.
     */
    @XmlAttribute
    private Integer paymentDays;

    /**
     * Proxy-node reference; with no XmlAttribute it is written as a nested element, as is
     * accountConnection below.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private CurrencyComplete paymentCurrency;

    /**
     * Initialised defaults survive unmarshalling when the input lacks the attribute, because JAXB
     * builds the object with the constructor and sets only the values it finds.
     */
    @XmlAttribute
    private Boolean discountAllowed = Boolean.valueOf(false);

    @XmlAttribute
    private Integer discountDays;

    @XmlAttribute
    private Double discountRate;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private BankConnectionComplete accountConnection;

    @Bidirectional(target = "customer")
    private List<CreditCardRangeComplete> creditCardRanges;

    @Bidirectional(target = "customer")
    private List<SobCurrencyComplete> sobCurrencies;

    @Bidirectional(target = "customer")
    private List<CrewMemberComplete> crewMembers;

    @XmlAttribute
    private Double crewSoBDiscount;

    @XmlAttribute
    private Double crewCommission;

    @XmlAttribute
    private Double airlineCommission;

    @XmlAttribute
    private String sobCrewText;

    /**
     * Default template holding the {No} and {Date} tokens, kept until a caller or the input
     * replaces it.
     */
    @XmlAttribute
    private String invoiceFormat = "{No} {Date}";

    @XmlAttribute
    private String vatNumber;

    @XmlAttribute
    private String information;

    @XmlAttribute
    private String signatureFieldText;

    @XmlAttribute
    private String signatureFieldCheckerText;

    @XmlAttribute
    private String signatureFieldDSText;

    @XmlAttribute
    private String signatureFieldAISText;

    /**
     * Both show flags start as false rather than null.
     */
    @XmlAttribute
    private Boolean showAdditionalDelivery = Boolean.valueOf(false);

    @XmlAttribute
    private Boolean showAdditionalUplift = Boolean.valueOf(false);

    private List<DeliverySlipBoxConfigComplete> loadBoxes;

    /**
     * The allergen flags start as false and the counts start at 1, so an object that is only
     * constructed already holds these values.
     */
    @XmlAttribute
    private Boolean showAllergenErrorLogAtBeginning = Boolean.valueOf(false);

    @XmlAttribute
    private Integer allergenErrorLogCount = Integer.valueOf(1);

    @XmlAttribute
    private Boolean showAllergenCodeIndexAtBeginning = Boolean.valueOf(false);

    @XmlAttribute
    private Integer allergenCodeIndexCount = Integer.valueOf(1);

    @XmlAttribute
    private Boolean overrideDefaultAllergenCodeIndexAtTheEndCount = Boolean.valueOf(false);

    @XmlAttribute
    private Integer allergenCodeIndexAtTheEndCount = Integer.valueOf(1);

    @XmlAttribute
    private Boolean showProductCustomerNoOnAllergeInfoSheet = Boolean.valueOf(false);

    private List<AllergenInfoSheetCustomerConfigurationComplete> allergenInfoSheetByClassConfig;

    /**
     * Unlike the flags above, updateMaxCount and showEmailOnInvoiceHeader have no default and stay
     * null until set.
     */
    @XmlAttribute
    private Integer updateMaxCount;

    @XmlAttribute
    private Boolean showEmailOnInvoiceHeader;

    @XmlAttribute
    private String globalLocationNumber;

    /**
     * Every list starts empty so that getters on a fresh object never return null; a setter can
     * still replace a list with null.
     */
    public CustomerComplete() {
        this.loadBoxes = new ArrayList<>();
        this.creditCardRanges = new ArrayList<>();
        this.sobCurrencies = new ArrayList<>();
        this.crewMembers = new ArrayList<>();
        this.manHourCosts = new ArrayList<>();
        this.allergenInfoSheetByClassConfig = new ArrayList<>();
    }

    public ContactComplete getDeliveryContact() {
        return this.deliveryContact;
    }

    public void setDeliveryContact(final ContactComplete deliveryContact) {
        this.deliveryContact = deliveryContact;
    }

    public String getInvoiceFormat() {
        return this.invoiceFormat;
    }

    public void setInvoiceFormat(final String invoiceFormat) {
        this.invoiceFormat = invoiceFormat;
    }

    public Double getCrewSoBDiscount() {
        return this.crewSoBDiscount;
    }

    public void setCrewSoBDiscount(final Double crewSoBDiscount) {
        this.crewSoBDiscount = crewSoBDiscount;
    }

    /**
     * List getters return the held list itself, so callers that change it change this DTO
     * directly.
     */
    public List<SobCurrencyComplete> getSobCurrencies() {
        return this.sobCurrencies;
    }

    public void setSobCurrencies(final List<SobCurrencyComplete> sobCurrencies) {
        this.sobCurrencies = sobCurrencies;
    }

    public List<CreditCardRangeComplete> getCreditCardRanges() {
        return this.creditCardRanges;
    }

    public void setCreditCardRanges(final List<CreditCardRangeComplete> creditCardRanges) {
        this.creditCardRanges = creditCardRanges;
    }

    public Double getDiscountRate() {
        return this.discountRate;
    }

    public void setDiscountRate(final Double discountRate) {
        this.discountRate = discountRate;
    }

    public Boolean getDiscountAllowed() {
        return this.discountAllowed;
    }

    public void setDiscountAllowed(final Boolean discountAllowed) {
        this.discountAllowed = discountAllowed;
    }

    public Integer getDiscountDays() {
        return this.discountDays;
    }

    public void setDiscountDays(final Integer discountDays) {
        this.discountDays = discountDays;
    }

    public BankConnectionComplete getAccountConnection() {
        return this.accountConnection;
    }

    public void setAccountConnection(final BankConnectionComplete accountConnection) {
        this.accountConnection = accountConnection;
    }

    public Integer getPaymentDays() {
        return this.paymentDays;
    }

    public void setPaymentDays(final Integer paymentDays) {
        this.paymentDays = paymentDays;
    }

    public CurrencyComplete getPaymentCurrency() {
        return this.paymentCurrency;
    }

    public void setPaymentCurrency(final CurrencyComplete paymentCurrency) {
        this.paymentCurrency = paymentCurrency;
    }

    public List<CrewMemberComplete> getCrewMembers() {
        return this.crewMembers;
    }

    public void setCrewMembers(final List<CrewMemberComplete> crewMembers) {
        this.crewMembers = crewMembers;
    }

    public String getSobCrewText() {
        return this.sobCrewText;
    }

    public void setSobCrewText(final String sobCrewText) {
        this.sobCrewText = sobCrewText;
    }

    public Double getCrewCommission() {
        return this.crewCommission;
    }

    public void setCrewCommission(final Double crewCommission) {
        this.crewCommission = crewCommission;
    }

    public Double getAirlineCommission() {
        return this.airlineCommission;
    }

    public void setAirlineCommission(final Double airlineCommission) {
        this.airlineCommission = airlineCommission;
    }

    public String getVatNumber() {
        return this.vatNumber;
    }

    public void setVatNumber(final String vatNumber) {
        this.vatNumber = vatNumber;
    }

    public String getInformation() {
        return this.information;
    }

    public void setInformation(final String information) {
        this.information = information;
    }

    public String getSignatureFieldText() {
        return this.signatureFieldText;
    }

    public void setSignatureFieldText(final String signatureFieldText) {
        this.signatureFieldText = signatureFieldText;
    }

    public Boolean getShowAdditionalUplift() {
        return this.showAdditionalUplift;
    }

    public void setShowAdditionalUplift(final Boolean showAdditionalUplift) {
        this.showAdditionalUplift = showAdditionalUplift;
    }

    public List<DeliverySlipBoxConfigComplete> getLoadBoxes() {
        return this.loadBoxes;
    }

    public void setLoadBoxes(final List<DeliverySlipBoxConfigComplete> loadBoxes) {
        this.loadBoxes = loadBoxes;
    }

    public Boolean getShowAdditionalDelivery() {
        return this.showAdditionalDelivery;
    }

    public void setShowAdditionalDelivery(final Boolean showAdditionalDelivery) {
        this.showAdditionalDelivery = showAdditionalDelivery;
    }

    public String getSignatureFieldCheckerText() {
        return this.signatureFieldCheckerText;
    }

    public void setSignatureFieldCheckerText(final String signatureFieldCheckerText) {
        this.signatureFieldCheckerText = signatureFieldCheckerText;
    }

    public String getSignatureFieldDSText() {
        return this.signatureFieldDSText;
    }

    public void setSignatureFieldDSText(final String signatureFieldDSText) {
        this.signatureFieldDSText = signatureFieldDSText;
    }

    public String getSignatureFieldAISText() {
        return this.signatureFieldAISText;
    }

    public void setSignatureFieldAISText(final String signatureFieldAISText) {
        this.signatureFieldAISText = signatureFieldAISText;
    }

    public List<DepartmentManHoursCostComplete> getManHourCosts() {
        return this.manHourCosts;
    }

    public void setManHourCosts(final List<DepartmentManHoursCostComplete> manHourCosts) {
        this.manHourCosts = manHourCosts;
    }

    public Boolean getShowAllergenErrorLogAtBeginning() {
        return this.showAllergenErrorLogAtBeginning;
    }

    public void setShowAllergenErrorLogAtBeginning(final Boolean showAllergenErrorLogAtBeginning) {
        this.showAllergenErrorLogAtBeginning = showAllergenErrorLogAtBeginning;
    }

    public Integer getAllergenErrorLogCount() {
        return this.allergenErrorLogCount;
    }

    public void setAllergenErrorLogCount(final Integer allergenErrorLogCount) {
        this.allergenErrorLogCount = allergenErrorLogCount;
    }

    public Boolean getShowAllergenCodeIndexAtBeginning() {
        return this.showAllergenCodeIndexAtBeginning;
    }

    public void setShowAllergenCodeIndexAtBeginning(final Boolean showAllergenCodeIndexAtBeginning) {
        this.showAllergenCodeIndexAtBeginning = showAllergenCodeIndexAtBeginning;
    }

    public Integer getAllergenCodeIndexCount() {
        return this.allergenCodeIndexCount;
    }

    public void setAllergenCodeIndexCount(final Integer allergenCodeIndexCount) {
        this.allergenCodeIndexCount = allergenCodeIndexCount;
    }

    public Boolean getOverrideDefaultAllergenCodeIndexAtTheEndCount() {
        return this.overrideDefaultAllergenCodeIndexAtTheEndCount;
    }

    public void setOverrideDefaultAllergenCodeIndexAtTheEndCount(
            final Boolean overrideDefaultAllergenCodeIndexAtTheEndCount) {
        this.overrideDefaultAllergenCodeIndexAtTheEndCount = overrideDefaultAllergenCodeIndexAtTheEndCount;
    }

    public Integer getAllergenCodeIndexAtTheEndCount() {
        return this.allergenCodeIndexAtTheEndCount;
    }

    public void setAllergenCodeIndexAtTheEndCount(final Integer allergenCodeIndexAtTheEndCount) {
        this.allergenCodeIndexAtTheEndCount = allergenCodeIndexAtTheEndCount;
    }

    public Boolean getShowProductCustomerNoOnAllergeInfoSheet() {
        return this.showProductCustomerNoOnAllergeInfoSheet;
    }

    public void setShowProductCustomerNoOnAllergeInfoSheet(
            final Boolean showProductCustomerNoOnAllergeInfoSheet) {
        this.showProductCustomerNoOnAllergeInfoSheet = showProductCustomerNoOnAllergeInfoSheet;
    }

    public List<AllergenInfoSheetCustomerConfigurationComplete> getAllergenInfoSheetByClassConfig() {
        return this.allergenInfoSheetByClassConfig;
    }

    public void setAllergenInfoSheetByClassConfig(
            final List<AllergenInfoSheetCustomerConfigurationComplete> allergenInfoSheetByClassConfig) {
        this.allergenInfoSheetByClassConfig = allergenInfoSheetByClassConfig;
    }

    public Integer getUpdateMaxCount() {
        return this.updateMaxCount;
    }

    public void setUpdateMaxCount(final Integer updateMaxCount) {
        this.updateMaxCount = updateMaxCount;
    }

    public Boolean getShowEmailOnInvoiceHeader() {
        return this.showEmailOnInvoiceHeader;
    }

    public void setShowEmailOnInvoiceHeader(final Boolean showEmailOnInvoiceHeader) {
        this.showEmailOnInvoiceHeader = showEmailOnInvoiceHeader;
    }

    public String getGlobalLocationNumber() {
        return this.globalLocationNumber;
    }

    public void setGlobalLocationNumber(final String globalLocationNumber) {
        this.globalLocationNumber = globalLocationNumber;
    }

    /**
     * Outside marshalling this may be stale: it is only refreshed by beforeMarshal when a contact
     * is present.
     */
    public Long getDeliveryContactId() {
        return this.deliveryContactId;
    }

    public void setDeliveryContactId(final Long deliveryContactId) {
        this.deliveryContactId = deliveryContactId;
    }

    /**
     * JAXB calls this class-defined hook by reflection before writing the object, so it can stay
     * package-private; the parent hook runs first.
     */
    @Override
    void beforeMarshal(final Marshaller m) {
        super.beforeMarshal(m);
        // With no contact, deliveryContactId keeps whatever value it already holds and is written
        // as is.
        if (this.deliveryContact != null) {
            // Prefers the persistent id and falls back to clientOId for a contact not yet stored;
            // for example, an id of null and a clientOId of 42 give 42.
            this.deliveryContactId = this.deliveryContact.getId() != null ? this.deliveryContact.getId()
                    : this.deliveryContact.getClientOId();
            // The contact is held aside while the customer is written; afterMarshal puts it back.
            this.marshalDeliveryContact = this.deliveryContact;
            // Nulling the field here means that, between the two hooks, getDeliveryContact returns
            // null even though a contact is set.
            this.deliveryContact = null;
        }
    }

    /**
     * Runs after JAXB has written the object and puts the delivery contact back. For a root
     * element JAXB calls it twice, so only the first call puts it back.
     */
    @Override
    void afterMarshal(final Marshaller m) {
        super.afterMarshal(m);
        // Clearing the holder after the restore drops the extra reference and turns any later call
        // into a no-op.
        if (this.marshalDeliveryContact != null) {
            this.deliveryContact = this.marshalDeliveryContact;
            this.marshalDeliveryContact = null;
        }
    }

    /**
     * JAXB calls this after all of the object's content is read, so deliveryContactId is already
     * set from the attribute.
     */
    @Override
    public void afterUnmarshal(final Unmarshaller u, final Object parent) {
        super.afterUnmarshal(u, parent);
        // Registering this customer before resolving its contact makes it available to objects
        // read after it that look it up by its cache id.
        XmlCache.getXmlCache().put(getCacheId(), this);
        if (this.deliveryContactId != null) {
            // The lookup finds a contact only if one was cached under exactly this key earlier in
            // the read; an entry of another type under that key throws ClassCastException at the
            // cast.
            setDeliveryContact((ContactComplete) XmlCache.getXmlCache().get(this.deliveryContactId));
        }
    }
}

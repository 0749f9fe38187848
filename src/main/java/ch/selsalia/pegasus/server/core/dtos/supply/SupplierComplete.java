/*
 * Full supplier DTO for XML exchange that adds ordering, billing, delivery-cost and approval
 * details to SupplierLight. The billing and order contacts are kept out of the XML element tree
 * and travel as ids instead. beforeMarshal turns the billing contact into its cache id.
 * afterUnmarshal registers this supplier and its contacts in the shared XmlCache before looking
 * both ids up there. A contact referenced by id is found only if it reached the cache, through
 * this supplier's own contacts or through another object before this callback runs.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ContactComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.HolidayPlanTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.SupplierCertificationTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.VendorTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimeAdapter;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.XmlCache;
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
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Time;
import java.util.ArrayList;
import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.supply.Supplier")
public class SupplierComplete extends SupplierLight {

    @XmlAttribute
    private String customerNumber;

    /**
     * Starts as an empty list and is iterated in afterUnmarshal, so it must not be null when an
     * unmarshal completes, or that loop throws NullPointerException.
     */
    private List<ContactComplete> contacts = new ArrayList<>();

    /**
     * Left out of the XML by XmlTransient; its identity is written through billingContactId
     * instead.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    @XmlTransient
    private ContactComplete billingContact;

    /**
     * Carries the billing contact's cache id in the XML, because the contact object itself is
     * transient; beforeMarshal fills it and afterUnmarshal reads it back.
     */
    @IgnoreField
    @XmlAttribute
    private Long billingContactId;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private VendorTypeComplete vendorType;

    @XmlAttribute
    private String accountNumber;

    /**
     * Like billingContact, left out of the XML and restored from orderContactId after
     * unmarshalling.
     */
    @XmlTransient
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private ContactComplete orderContact;

    /**
     * Written as an attribute with whatever value it holds, and read by afterUnmarshal to restore
     * orderContact from the cache.
     */
    @IgnoreField
    @XmlAttribute
    private Long orderContactId;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private OrderTypeComplete orderType;

    @XmlAttribute
    private String orderContactNumber;

    @XmlAttribute
    private Double discount;

    private PegasusFileComplete image;

    @XmlAttribute
    private Boolean deliverDutyFree;

    @XmlAttribute
    private String comment;

    @XmlAttribute
    private String deliveryConditions;

    @XmlAttribute
    private String deliverySlipOCRTemplate;

    /**
     * The cost type, minimum order value, delivery cost and includeDeliveryCosts flag are stored
     * side by side; nothing in this class combines or checks them.
     */
    private SupplierDeliveryCostTypeE costType;

    private PriceComplete minOrderValue;

    private PriceComplete deliveryCost;

    @XmlAttribute
    private Boolean includeDeliveryCosts;

    @XmlAttribute
    private String defaultOrderFooter;

    /**
     * The only field using the PROXYLIST mode; the single-object references in this class use
     * PROXYNODE.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYLIST)
    private List<SupplierCertificationTypeComplete> supplierCerts;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private HolidayPlanTypeComplete holidayPlanType;

    @XmlAttribute
    private Boolean overrideApprovalTime;

    /**
     * The JAXB adapter SqlTimeAdapter converts this time of day to and from its XML form.
     */
    @XmlJavaTypeAdapter(value = SqlTimeAdapter.class)
    private Time approvalTime;

    /**
     * Only this constructor creates supplierCerts as an empty list; contacts gets its empty list
     * from the field initializer under both constructors.
     */
    public SupplierComplete() {
        super();
        supplierCerts = new ArrayList<>();
    }

    /**
     * Passes the name to SupplierLight and leaves supplierCerts null, so getSupplierCerts can
     * return null for objects built this way.
     */
    public SupplierComplete(String name) {
        super(name);
    }

    public Boolean getOverrideApprovalTime() {
        return overrideApprovalTime;
    }

    public void setOverrideApprovalTime(Boolean overrideApprovalTime) {
        this.overrideApprovalTime = overrideApprovalTime;
    }

    public Time getApprovalTime() {
        return approvalTime;
    }

    public void setApprovalTime(Time approvalTime) {
        this.approvalTime = approvalTime;
    }

    public String getDefaultOrderFooter() {
        return defaultOrderFooter;
    }

    public void setDefaultOrderFooter(String defaultOrderFooter) {
        this.defaultOrderFooter = defaultOrderFooter;
    }

    public String getDeliveryConditions() {
        return deliveryConditions;
    }

    public void setDeliveryConditions(String deliveryConditions) {
        this.deliveryConditions = deliveryConditions;
    }

    public String getDeliverySlipOCRTemplate() {
        return deliverySlipOCRTemplate;
    }

    public void setDeliverySlipOCRTemplate(String deliverySlipOCRTemplate) {
        this.deliverySlipOCRTemplate = deliverySlipOCRTemplate;
    }

    public SupplierDeliveryCostTypeE getCostType() {
        return costType;
    }

    public void setCostType(SupplierDeliveryCostTypeE costType) {
        this.costType = costType;
    }

    public Boolean getDeliverDutyFree() {
        return deliverDutyFree;
    }

    public void setDeliverDutyFree(Boolean deliverDutyFree) {
        this.deliverDutyFree = deliverDutyFree;
    }

    public OrderTypeComplete getOrderType() {
        return orderType;
    }

    public void setOrderType(OrderTypeComplete orderType) {
        this.orderType = orderType;
    }

    public String getOrderContactNumber() {
        return orderContactNumber;
    }

    public void setOrderContactNumber(String orderContactNumber) {
        this.orderContactNumber = orderContactNumber;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public ContactComplete getOrderContact() {
        return orderContact;
    }

    public void setOrderContact(ContactComplete orderContact) {

        this.orderContact = orderContact;
    }

    public String getCustomerNumber() {
        return customerNumber;
    }

    public void setCustomerNumber(String customerNumber) {
        this.customerNumber = customerNumber;
    }

    public List<ContactComplete> getContacts() {
        return contacts;
    }

    public void setContacts(List<ContactComplete> contacts) {
        this.contacts = contacts;
    }

    public ContactComplete getBillingContact() {
        return billingContact;
    }

    public void setBillingContact(ContactComplete billingContact) {

        this.billingContact = billingContact;

    }

    public Double getDiscount() {
        return discount;
    }

    public void setDiscount(Double discount) {
        this.discount = discount;
    }

    public PegasusFileComplete getImage() {
        return image;
    }

    public void setImage(PegasusFileComplete image) {
        this.image = image;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getComment() {
        return comment;
    }

    public PriceComplete getMinOrderValue() {
        return minOrderValue;
    }

    public void setMinOrderValue(PriceComplete minOrderValue) {
        this.minOrderValue = minOrderValue;
    }

    public PriceComplete getDeliveryCost() {
        return deliveryCost;
    }

    public void setDeliveryCost(PriceComplete deliveryCost) {
        this.deliveryCost = deliveryCost;
    }

    public List<SupplierCertificationTypeComplete> getSupplierCerts() {
        return supplierCerts;
    }

    public void setSupplierCerts(List<SupplierCertificationTypeComplete> supplierCerts) {
        this.supplierCerts = supplierCerts;
    }

    public Boolean getIncludeDeliveryCosts() {
        return includeDeliveryCosts;
    }

    public void setIncludeDeliveryCosts(Boolean includeDeliveryCosts) {
        this.includeDeliveryCosts = includeDeliveryCosts;
    }

    public Long getBillingContactId() {
        return billingContactId;
    }

    public void setBillingContactId(Long billingContactId) {
        this.billingContactId = billingContactId;
    }

    public Long getOrderContactId() {
        return orderContactId;
    }

    public void setOrderContactId(Long orderContactId) {
        this.orderContactId = orderContactId;
    }

    /**
     * JAXB calls this before writing the object. When a billing contact is set, its cache id goes
     * into billingContactId and the reference is cleared; for example, a contact with cache id 42
     * becomes billingContactId 42 with billingContact null. The supplier keeps that state
     * afterwards, so getBillingContact returns null until afterUnmarshal or setBillingContact
     * fills it again. If billingContact is already null, billingContactId keeps its old value.
     */
    public void beforeMarshal(Marshaller m) {
        if (this.billingContact != null) {
            this.billingContactId = this.billingContact.getCacheId();
            this.billingContact = null;
        }

    }

    /**
     * JAXB calls this after the supplier's properties have been read. The supplier is cached under
     * getId(), and every contact under its cache id, before any lookup. This order lets a billing
     * or order contact that is also in contacts resolve to that same instance. The casts throw
     * ClassCastException if an id maps to another type, and a null id leaves its contact field
     * unchanged.
     */
    @Override
    public void afterUnmarshal(Unmarshaller u, Object parent) {
        XmlCache.getXmlCache().put(getId(), this);
        for (ContactComplete contact : contacts) {
            XmlCache.getXmlCache().put(contact.getCacheId(), contact);
        }
        // For billingContactId 42 and a contacts entry whose cache id is 42, billingContact
        // becomes that entry.
        if (billingContactId != null) {
            this.billingContact = (ContactComplete) XmlCache.getXmlCache().get(billingContactId);
        }
        if (orderContactId != null) {
            this.orderContact = (ContactComplete) XmlCache.getXmlCache().get(orderContactId);
        }
    }

    public VendorTypeComplete getVendorType() {
        return vendorType;
    }

    public void setVendorType(VendorTypeComplete vendorType) {
        this.vendorType = vendorType;
    }

    public HolidayPlanTypeComplete getHolidayPlanType() {
        return holidayPlanType;
    }

    public void setHolidayPlanType(HolidayPlanTypeComplete holidayPlanType) {
        this.holidayPlanType = holidayPlanType;
    }
}

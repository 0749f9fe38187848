/*
 * Carries the summary data of a purchase order between server and clients, adding supplier, cost,
 * date, cost-center and status values to the inherited supply-order part. Because of field access,
 * JAXB reads and writes the fields directly: simple flags and strings become XML attributes,
 * nested DTOs and enums become child elements, and the two java.sql date types pass through
 * adapters. The DTO and DTOField annotations link the class to its entity and declare per-field
 * rules such as read-only or non-null, none of which the plain getters and setters check. toString
 * is the only method with logic.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.approval.PurchaseApprovalStateE;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlDateAdapter;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;
import ch.selsalia.pegasus.server.dtos.annotations.IgnoreField;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Date;
import java.sql.Timestamp;

/**
 * XmlRootElement lets an instance be marshalled as a document of its own, not only when nested
 * inside another element.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.ordering.PurchaseOrder")
public class PurchaseOrderLight extends SupplyOrderLight {

    /**
     * readonly = true declares both cost fields as not written back through this DTO, although
     * their setters still assign freely on the object.
     */
    @DTOField(readonly = true)
    private PriceComplete estimatedCost;
    @DTOField(readonly = true)
    private PriceComplete realCost;

    /**
     * supplier is declared non-null and not updatable; the setter enforces neither, so the rule is
     * carried only by this annotation.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    @DTOField(updatable = false, nullable = false)
    private SupplierLight supplier;

    /**
     * maxStringLength is set to Integer.MAX_VALUE, so no practical length limit is declared for
     * the remark; XmlAttribute writes it as an attribute rather than as child text.
     */
    @DTOField(maxStringLength = Integer.MAX_VALUE)
    @XmlAttribute
    private String remark;

    /**
     * java.sql.Date has no no-argument constructor, so JAXB needs SqlDateAdapter to marshal it;
     * nullable = false declares the delivery date required.
     */
    @DTOField(nullable = false)
    @XmlJavaTypeAdapter(SqlDateAdapter.class)
    private Date deliveryDate;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private CostCenterComplete costCenter;

    /**
     * IgnoreField marks costCenterString, as it does month, invoiced, conversionValidity,
     * containsCustomerOwnedArticle, both kilogram totals and emergencyApproval; each of these is
     * still an XML attribute with its own getter and setter.
     */
    @IgnoreField
    @XmlAttribute
    private String costCenterString;

    /**
     * Every flag uses the Boolean wrapper and starts as null, so a caller that unboxes it, as in
     * if (getRedirectOrder()), throws NullPointerException until a value is set.
     */
    @XmlAttribute
    private Boolean redirectOrder;

    @XmlAttribute
    private Boolean customerOwnedOnly;

    @XmlAttribute
    private Boolean sendOrderSheetRequest;

    @XmlAttribute
    private Boolean hasDeliverySheet;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private CostCenterComplete customer;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private RequisitionOrderLight generatedRequisition;

    /**
     * reviewState, orderPricingState and approved have no XmlAttribute, so under field access each
     * is written as a child element holding the enum constant's name.
     */
    private OrderReviewStateE reviewState;

    private OrderPricingStateE orderPricingState;

    @IgnoreField
    @XmlAttribute
    private Integer month;

    /**
     * SqlTimestampAdapter does for this Timestamp what SqlDateAdapter does for the dates; without
     * XmlAttribute, firstReceived is a child element.
     */
    @XmlJavaTypeAdapter(SqlTimestampAdapter.class)
    private Timestamp firstReceived;

    @IgnoreField
    @XmlAttribute
    private Boolean invoiced;

    @IgnoreField
    @XmlAttribute
    private Boolean conversionValidity;

    @IgnoreField
    @XmlAttribute
    private Boolean containsCustomerOwnedArticle;

    @XmlJavaTypeAdapter(SqlDateAdapter.class)
    private Date orderDate;

    @XmlAttribute
    private Boolean reorder;

    /**
     * The kilogram totals are Double wrappers that stay null, not 0.0, until their setters run.
     */
    @IgnoreField
    @XmlAttribute
    private Double totalOrderAmountEstimatedInKg;

    @IgnoreField
    @XmlAttribute
    private Double totalOrderAmountReceivedInKg;

    private PurchaseApprovalStateE approved;

    @IgnoreField
    @XmlAttribute
    private Boolean emergencyApproval;

    /**
     * Unlike emergencyApproval, this approval flag carries no IgnoreField marking.
     */
    @XmlAttribute
    private Boolean initialApprovalNotificationSent;


    /**
     * @return the approved
     */
    public PurchaseApprovalStateE getApproved() {
        return approved;
    }

    /**
     * @param approved
     *     the approved to set
     */
    public void setApproved(PurchaseApprovalStateE approved) {
        this.approved = approved;
    }


    /**
     * @return the hasDeliverySheet
     */
    public Boolean getHasDeliverySheet() {
        return hasDeliverySheet;
    }


    /**
     * @param hasDeliverySheet
     *     the hasDeliverySheet to set
     */
    public void setHasDeliverySheet(Boolean hasDeliverySheet) {
        this.hasDeliverySheet = hasDeliverySheet;
    }


    /**
     * @return the costCenterString
     */
    public String getCostCenterString() {
        return costCenterString;
    }


    /**
     * @param costCenterString
     *     the costCenterString to set
     */
    public void setCostCenterString(String costCenterString) {
        this.costCenterString = costCenterString;
    }


    /**
     * @return the totalOrderAmountEstimatedInKg
     */
    public Double getTotalOrderAmountEstimatedInKg() {
        // May return null when no total was set, so callers must check before unboxing to double.
        return totalOrderAmountEstimatedInKg;
    }


    /**
     * @return the totalOrderAmountReceivedInKg
     */
    public Double getTotalOrderAmountReceivedInKg() {
        return totalOrderAmountReceivedInKg;
    }


    public String getRemark() {
        return remark;
    }


    public void setRemark(String remark) {
        this.remark = remark;
    }


    public Integer getMonth() {
        return month;
    }


    public void setMonth(Integer month) {
        this.month = month;
    }


    public PriceComplete getEstimatedCost() {
        // Returns the stored PriceComplete instance itself, so changes made to it by a caller show
        // up in this DTO.
        return estimatedCost;
    }


    public PriceComplete getRealCost() {
        return realCost;
    }


    public void setRealCost(PriceComplete realCost) {
        this.realCost = realCost;
    }


    public void setEstimatedCost(PriceComplete estimatedCost) {
        this.estimatedCost = estimatedCost;
    }


    public SupplierLight getSupplier() {
        return supplier;
    }


    public void setSupplier(SupplierLight supplier) {
        // Assigns without a null check, although the field is declared non-nullable and not
        // updatable.
        this.supplier = supplier;
    }


    public Date getDeliveryDate() {
        return deliveryDate;
    }


    /**
     * @return the {@link OrderReviewStateE}
     */
    public OrderReviewStateE getReviewState() {
        return reviewState;
    }


    /**
     * @param reviewState
     *     the reviewState to set
     */
    public void setReviewState(OrderReviewStateE reviewState) {
        this.reviewState = reviewState;
    }


    public void setDeliveryDate(Date deliveryDate) {
        // Stores the caller's Date object itself; java.sql.Date is mutable, so later changes to
        // that object show through this DTO.
        this.deliveryDate = deliveryDate;
    }


    public CostCenterComplete getCostCenter() {
        return costCenter;
    }


    public void setCostCenter(CostCenterComplete costCenter) {
        this.costCenter = costCenter;
    }


    @Override
    public String toString() {
        // Joins number, place date and supplier with " - " using string conversion, so with number
        // 42 and neither place date nor supplier set the result is "42 - null - null"; the
        // supplier part comes from SupplierLight's own toString.
        return getNumber() + " - " + getPlaceDate() + " - " + this.supplier;
    }


    /**
     * @return the orderDate
     */
    public Date getOrderDate() {
        return orderDate;
    }


    /**
     * @param orderDate
     *     the orderDate to set
     */
    public void setOrderDate(Date orderDate) {
        this.orderDate = orderDate;
    }


    /**
     * @return the orderPricingState
     */
    public OrderPricingStateE getOrderPricingState() {
        return orderPricingState;
    }


    /**
     * @param orderPricingState
     *     the orderPricingState to set
     */
    public void setOrderPricingState(OrderPricingStateE orderPricingState) {
        this.orderPricingState = orderPricingState;
    }


    /**
     * @return the customer
     */
    public CostCenterComplete getCustomer() {
        // customer has the same CostCenterComplete type as costCenter but is a separate field;
        // setting one never changes the other.
        return customer;
    }


    /**
     * @param customer
     *     the customer to set
     */
    public void setCustomer(CostCenterComplete customer) {
        this.customer = customer;
    }


    /**
     * @return the firstReceived
     */
    public Timestamp getFirstReceived() {
        return firstReceived;
    }


    /**
     * @param firstReceived
     *     the firstReceived to set
     */
    public void setFirstReceived(Timestamp firstReceived) {
        this.firstReceived = firstReceived;
    }


    /**
     * @return the reorder
     */
    public Boolean getReorder() {
        return reorder;
    }


    /**
     * @param reorder
     *     the reorder to set
     */
    public void setReorder(Boolean reorder) {
        this.reorder = reorder;
    }


    /**
     * @return the invoiced
     */
    public Boolean getInvoiced() {
        return invoiced;
    }


    /**
     * @param invoiced
     *     the invoiced to set
     */
    public void setInvoiced(Boolean invoiced) {
        this.invoiced = invoiced;
    }


    /**
     * @return the conversionValidity
     */
    public Boolean getConversionValidity() {
        return conversionValidity;
    }


    /**
     * @param conversionValidity
     *     the conversionValidity to set
     */
    public void setConversionValidity(Boolean conversionValidity) {
        this.conversionValidity = conversionValidity;
    }


    /**
     * @return the generatedRequisition
     */
    public RequisitionOrderLight getGeneratedRequisition() {
        return generatedRequisition;
    }


    /**
     * @param generatedRequisition
     *     the generatedRequisition to set
     */
    public void setGeneratedRequisition(RequisitionOrderLight generatedRequisition) {
        this.generatedRequisition = generatedRequisition;
    }


    /**
     * @return the redirectOrder
     */
    public Boolean getRedirectOrder() {
        return redirectOrder;
    }


    /**
     * @param redirectOrder
     *     the redirectOrder to set
     */
    public void setRedirectOrder(Boolean redirectOrder) {
        this.redirectOrder = redirectOrder;
    }


    public void setContainsCustomerOwnedArticle(Boolean containsCustomerOwnedArticle) {
        // No code here keeps containsCustomerOwnedArticle and customerOwnedOnly consistent; each
        // flag is set on its own.
        this.containsCustomerOwnedArticle = containsCustomerOwnedArticle;
    }


    /**
     * @return the containsCustomerOwnedArticle
     */
    public Boolean getContainsCustomerOwnedArticle() {
        return containsCustomerOwnedArticle;
    }


    public void setTotalOrderAmountEstimatedInKg(Double totalOrderAmountEstimatedInKg) {
        // The value is stored as given, with no unit conversion or rounding.
        this.totalOrderAmountEstimatedInKg = totalOrderAmountEstimatedInKg;
    }


    public void setTotalOrderAmountReceivedInKg(Double totalOrderAmountReceivedInKg) {
        this.totalOrderAmountReceivedInKg = totalOrderAmountReceivedInKg;
    }


    public void setCustomerOwnedOnly(Boolean customerOwnedOnly) {
        this.customerOwnedOnly = customerOwnedOnly;
    }


    /**
     * @return the customerOwnedOnly
     */
    public Boolean getCustomerOwnedOnly() {
        return customerOwnedOnly;
    }


    /**
     * @return the initialApprovalNotificationSent
     */
    public Boolean getInitialApprovalNotificationSent() {
        return initialApprovalNotificationSent;
    }


    /**
     * @param initialApprovalNotificationSent
     *     the initialApprovalNotificationSent to set
     */
    public void setInitialApprovalNotificationSent(Boolean initialApprovalNotificationSent) {
        this.initialApprovalNotificationSent = initialApprovalNotificationSent;
    }


    /**
     * @return the sendOrderSheetRequest
     */
    public Boolean getSendOrderSheetRequest() {
        return sendOrderSheetRequest;
    }


    /**
     * @param sendOrderSheetRequest
     *     the sendOrderSheetRequest to set
     */
    public void setSendOrderSheetRequest(Boolean sendOrderSheetRequest) {
        this.sendOrderSheetRequest = sendOrderSheetRequest;
    }


    /**
     * @return the emergencyApproval
     */
    public Boolean getEmergencyApproval() {
        return emergencyApproval;
    }


    /**
     * @param emergencyApproval
     *     the emergencyApproval to set
     */
    public void setEmergencyApproval(Boolean emergencyApproval) {
        // emergencyApproval is kept separate from the approved state; setting it leaves approved
        // untouched.
        this.emergencyApproval = emergencyApproval;
    }

}

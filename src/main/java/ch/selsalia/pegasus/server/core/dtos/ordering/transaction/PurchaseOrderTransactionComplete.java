/*
 * Abstract transfer object for a transaction on a purchase order position, with subclasses listed
 * for JAXB so that polymorphic instances can be read and written. It holds a link to the position
 * that is kept out of the XML, plus a set of flat fields describing that position's order. Before
 * marshalling, the flat fields are filled from the linked position and its order. The client
 * therefore receives the order number, supplier, state, dates, cost center, prices and review
 * state without the position graph. After unmarshalling, the link is restored from the enclosing
 * position element.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering.transaction;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderReviewStateE;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderStateE;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderPositionComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderPositionLight;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlDateAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTOImplementations;
import ch.selsalia.pegasus.server.dtos.annotations.IgnoreField;

import jakarta.xml.bind.Marshaller;
import jakarta.xml.bind.Unmarshaller;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlTransient;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Date;

@DTOImplementations({
        PurchaseOrderRecipientTransactionComplete.class })
@XmlSeeAlso({
        PurchaseOrderPositionCorrectionComplete.class,
        PurchaseOrderRecipientTransactionComplete.class,
        PurchaseOrderPositionMutationComplete.class,
        PurchaseOrderAcceptationComplete.class,
        PurchaseOrderRejectionComplete.class })
public abstract class PurchaseOrderTransactionComplete extends OrderPositionTransactionComplete {
    // Source of all the order data below; @XmlTransient keeps it out of the XML, so it is set only
    // in memory, either by a caller or by afterUnmarshal from the parent element.
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    @XmlTransient
    private PurchaseOrderPositionLight orderPosition;

    // Filled from the position's cache id in beforeMarshal and written as an attribute, so the
    // receiver can identify the position without getting the position itself.
    @IgnoreField
    @XmlAttribute
    private Long orderPositionID;
    // Text form of the order number, built by string concatenation in beforeMarshal; an order
    // number 1234 becomes "1234".
    @IgnoreField
    @XmlAttribute
    private String orderNumber;
    // Built as supplier number, " - ", supplier name; a supplier numbered 7 and named Dairy yields
    // "7 - Dairy".
    @IgnoreField
    @XmlAttribute
    private String orderSupplier;
    @IgnoreField
    @XmlAttribute
    private OrderStateE orderState;
    // Both order date fields go through SqlDateAdapter to convert java.sql.Date values for XML.
    @IgnoreField
    @XmlJavaTypeAdapter(value = SqlDateAdapter.class)
    private Date orderDate;
    @IgnoreField
    @XmlJavaTypeAdapter(value = SqlDateAdapter.class)
    private Date orderDeliveryDate;
    @IgnoreField
    private CostCenterComplete department;
    @IgnoreField
    private PriceComplete estimatedOrderPrice;
    @IgnoreField
    private PriceComplete realOrderCosts;
    @IgnoreField
    private OrderReviewStateE reviewState;

    public PurchaseOrderPositionLight getOrderPosition() {
        return orderPosition;
    }

    public void setOrderPosition(final PurchaseOrderPositionLight orderPosition) {
        this.orderPosition = orderPosition;
    }

    public Long getOrderPositionID() {
        return orderPositionID;
    }

    public void setOrderPositionID(final Long orderPositionID) {
        this.orderPositionID = orderPositionID;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(final String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getOrderSupplier() {
        return orderSupplier;
    }

    public void setOrderSupplier(final String orderSupplier) {
        this.orderSupplier = orderSupplier;
    }

    public OrderStateE getOrderState() {
        return orderState;
    }

    public void setOrderState(final OrderStateE orderState) {
        this.orderState = orderState;
    }

    public Date getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(final Date orderDate) {
        this.orderDate = orderDate;
    }

    public Date getOrderDeliveryDate() {
        return orderDeliveryDate;
    }

    public void setOrderDeliveryDate(final Date orderDeliveryDate) {
        this.orderDeliveryDate = orderDeliveryDate;
    }

    public CostCenterComplete getDepartment() {
        return department;
    }

    public void setDepartment(final CostCenterComplete department) {
        this.department = department;
    }

    public PriceComplete getEstimatedOrderPrice() {
        return estimatedOrderPrice;
    }

    public void setEstimatedOrderPrice(final PriceComplete estimatedOrderPrice) {
        this.estimatedOrderPrice = estimatedOrderPrice;
    }

    public PriceComplete getRealOrderCosts() {
        return realOrderCosts;
    }

    public void setRealOrderCosts(final PriceComplete realOrderCosts) {
        this.realOrderCosts = realOrderCosts;
    }

    public OrderReviewStateE getReviewState() {
        return reviewState;
    }

    public void setReviewState(final OrderReviewStateE reviewState) {
        this.reviewState = reviewState;
    }

    // JAXB callback: copies order data from the proxied position into the attributes sent to the client
    void beforeMarshal(final Marshaller m) {
        // With no linked position nothing is overwritten, so flat fields that already hold values,
        // such as those read from XML, are marshalled as they stand.
        if (orderPosition != null) {
            setOrderPositionID(orderPosition.getCacheId());
            // Every order-derived field needs the order; if it is null, only orderPositionID is
            // refreshed.
            if (orderPosition.getOrder() != null) {
                orderNumber = "" + orderPosition.getOrder().getNumber();
                // A missing supplier leaves orderSupplier at its earlier value instead of clearing
                // it.
                if (orderPosition.getOrder().getSupplier() != null) {
                    orderSupplier = orderPosition.getOrder().getSupplier().getNumber() + " - "
                            + orderPosition.getOrder().getSupplier().getName();
                }
                orderState = orderPosition.getOrder().getState();
                orderDate = orderPosition.getOrder().getOrderDate();
                orderDeliveryDate = orderPosition.getOrder().getDeliveryDate();
                department = orderPosition.getOrder().getCostCenter();
                estimatedOrderPrice = orderPosition.getOrder().getEstimatedCost();
                realOrderCosts = orderPosition.getOrder().getRealCost();
                reviewState = orderPosition.getOrder().getReviewState();
            }
        }
    }

    // JAXB calls this once the object has been read, passing the object that holds its element.
    // The link is set only when that parent is a PurchaseOrderPositionComplete, which lets a later
    // beforeMarshal fill the flat fields again.
    public void afterUnmarshal(final Unmarshaller u, final Object parent) {
        if (parent instanceof PurchaseOrderPositionComplete) {
            orderPosition = (PurchaseOrderPositionComplete) parent;
        }
    }

}

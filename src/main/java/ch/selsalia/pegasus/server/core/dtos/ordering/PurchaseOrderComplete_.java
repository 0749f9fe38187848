/*
 * Describes the properties of the full purchase order DTO as typed constants, each pairing a
 * property name string with a type descriptor built by the inherited factory helpers. simpleType
 * wraps a single value class, while collectionType combines the List container with an element's
 * simpleType, so the generic parameter of each DtoField matches what the property holds. The
 * constants are static and final and are created once when the class initializes; no per-order
 * state is kept here. The list repeats every constant of PurchaseOrderLight_ in the same order and
 * then appends the list-valued, delivery and tax properties that only the complete form carries.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ContactComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.DeliveryTermComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TaxZoneComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.dtos.ordering.approval.PurchaseApprovalRequestComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.approval.PurchaseApprovalStateE;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.TWMInvoiceOrderChargeComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.List;

public final class PurchaseOrderComplete_ extends DtoModelFactory {

    /**
     * clientOId through halalOrder name properties that PurchaseOrderLight does not declare
     * itself, so they belong to its inherited order part; number and placeDate are the values its
     * toString reads through getNumber and getPlaceDate.
     */
    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id = field("id", simpleType(Long.class));
    /**
     * For a list property, collectionType takes the raw List class as container plus the element
     * descriptor, giving DtoField<List<LocationComplete>>; every list constant further down
     * follows the same pattern.
     */
    public static final DtoField<List<LocationComplete>> eligibleLocations =
            field("eligibleLocations", collectionType(List.class, simpleType(LocationComplete.class)));
    public static final DtoField<Integer> number = field("number", simpleType(Integer.class));
    /**
     * placeDate, closeDate, lastReceived and firstReceived are Timestamps that carry a time of
     * day, whereas deliveryDate and orderDate below use java.sql.Date, which holds only a calendar
     * date.
     */
    public static final DtoField<Timestamp> placeDate = field("placeDate", simpleType(Timestamp.class));
    public static final DtoField<UserReference> placeUser = field("placeUser", simpleType(UserReference.class));
    public static final DtoField<Timestamp> closeDate = field("closeDate", simpleType(Timestamp.class));
    public static final DtoField<UserReference> closeUser = field("closeUser", simpleType(UserReference.class));
    public static final DtoField<OrderStateE> state = field("state", simpleType(OrderStateE.class));
    public static final DtoField<Timestamp> lastReceived = field("lastReceived", simpleType(Timestamp.class));
    public static final DtoField<Boolean> halalOrder = field("halalOrder", simpleType(Boolean.class));
    /**
     * estimatedCost and realCost are read-only on PurchaseOrderLight through DTOField(readonly =
     * true); the constants themselves carry no such flag.
     */
    public static final DtoField<PriceComplete> estimatedCost = field("estimatedCost", simpleType(PriceComplete.class));
    public static final DtoField<PriceComplete> realCost = field("realCost", simpleType(PriceComplete.class));
    public static final DtoField<SupplierLight> supplier = field("supplier", simpleType(SupplierLight.class));
    public static final DtoField<String> remark = field("remark", simpleType(String.class));
    public static final DtoField<Date> deliveryDate = field("deliveryDate", simpleType(Date.class));
    public static final DtoField<CostCenterComplete> costCenter = field("costCenter", simpleType(CostCenterComplete.class));
    /**
     * costCenterString is a separate String property next to the costCenter reference; on the DTO
     * it is marked IgnoreField, yet here it is listed like any other property.
     */
    public static final DtoField<String> costCenterString = field("costCenterString", simpleType(String.class));
    public static final DtoField<Boolean> redirectOrder = field("redirectOrder", simpleType(Boolean.class));
    public static final DtoField<Boolean> customerOwnedOnly = field("customerOwnedOnly", simpleType(Boolean.class));
    public static final DtoField<Boolean> sendOrderSheetRequest = field("sendOrderSheetRequest", simpleType(Boolean.class));
    public static final DtoField<Boolean> hasDeliverySheet = field("hasDeliverySheet", simpleType(Boolean.class));
    public static final DtoField<CostCenterComplete> customer = field("customer", simpleType(CostCenterComplete.class));
    public static final DtoField<RequisitionOrderLight> generatedRequisition = field("generatedRequisition", simpleType(RequisitionOrderLight.class));
    public static final DtoField<OrderReviewStateE> reviewState = field("reviewState", simpleType(OrderReviewStateE.class));
    public static final DtoField<OrderPricingStateE> orderPricingState = field("orderPricingState", simpleType(OrderPricingStateE.class));
    public static final DtoField<Integer> month = field("month", simpleType(Integer.class));
    public static final DtoField<Timestamp> firstReceived = field("firstReceived", simpleType(Timestamp.class));
    public static final DtoField<Boolean> invoiced = field("invoiced", simpleType(Boolean.class));
    public static final DtoField<Boolean> conversionValidity = field("conversionValidity", simpleType(Boolean.class));
    public static final DtoField<Boolean> containsCustomerOwnedArticle = field("containsCustomerOwnedArticle", simpleType(Boolean.class));
    public static final DtoField<Date> orderDate = field("orderDate", simpleType(Date.class));
    public static final DtoField<Boolean> reorder = field("reorder", simpleType(Boolean.class));
    public static final DtoField<Double> totalOrderAmountEstimatedInKg = field("totalOrderAmountEstimatedInKg", simpleType(Double.class));
    public static final DtoField<Double> totalOrderAmountReceivedInKg = field("totalOrderAmountReceivedInKg", simpleType(Double.class));
    /**
     * approved is typed by the approval state enum rather than Boolean, unlike the
     * emergencyApproval and initialApprovalNotificationSent flags that follow it.
     */
    public static final DtoField<PurchaseApprovalStateE> approved = field("approved", simpleType(PurchaseApprovalStateE.class));
    public static final DtoField<Boolean> emergencyApproval = field("emergencyApproval", simpleType(Boolean.class));
    public static final DtoField<Boolean> initialApprovalNotificationSent = field("initialApprovalNotificationSent", simpleType(Boolean.class));
    /**
     * From orderPositions onward the properties exist only in this complete metamodel;
     * PurchaseOrderLight_ stops at initialApprovalNotificationSent.
     */
    public static final DtoField<List<PurchaseOrderPositionComplete>> orderPositions =
            field("orderPositions", collectionType(List.class, simpleType(PurchaseOrderPositionComplete.class)));
    public static final DtoField<OrderDeliveryWindowComplete> orderDeliveryWindow = field("orderDeliveryWindow", simpleType(OrderDeliveryWindowComplete.class));
    public static final DtoField<ContactComplete> deliveryAddress = field("deliveryAddress", simpleType(ContactComplete.class));
    public static final DtoField<DeliveryTermComplete> deliveryTerm = field("deliveryTerm", simpleType(DeliveryTermComplete.class));
    public static final DtoField<String> footer = field("footer", simpleType(String.class));
    public static final DtoField<Boolean> inclusiveDeliveryCosts = field("inclusiveDeliveryCosts", simpleType(Boolean.class));
    public static final DtoField<List<PurchaseOrderSendHistoryComplete>> sendHistory =
            field("sendHistory", collectionType(List.class, simpleType(PurchaseOrderSendHistoryComplete.class)));
    public static final DtoField<List<CustomsDocumentComplete>> customsDocuments =
            field("customsDocuments", collectionType(List.class, simpleType(CustomsDocumentComplete.class)));
    public static final DtoField<List<TransportCostComplete>> transportCosts =
            field("transportCosts", collectionType(List.class, simpleType(TransportCostComplete.class)));
    public static final DtoField<Boolean> autoCalculateDeliveryTime = field("autoCalculateDeliveryTime", simpleType(Boolean.class));
    public static final DtoField<List<PurchaseOrderReceivingGroupComplete>> checkinGroups =
            field("checkinGroups", collectionType(List.class, simpleType(PurchaseOrderReceivingGroupComplete.class)));
    /**
     * sapInvoice is a list of three-way-match invoice order charges, built with collectionType
     * like the other list properties.
     */
    public static final DtoField<List<TWMInvoiceOrderChargeComplete>> sapInvoice =
            field("sapInvoice", collectionType(List.class, simpleType(TWMInvoiceOrderChargeComplete.class)));
    /**
     * useTaxZone is a Boolean kept apart from the taxZone reference that follows; nothing here
     * ties the two values together.
     */
    public static final DtoField<Boolean> useTaxZone = field("useTaxZone", simpleType(Boolean.class));
    public static final DtoField<TaxZoneComplete> taxZone = field("taxZone", simpleType(TaxZoneComplete.class));
    public static final DtoField<List<PurchaseApprovalRequestComplete>> approvalRequests =
            field("approvalRequests", collectionType(List.class, simpleType(PurchaseApprovalRequestComplete.class)));

    /**
     * The private constructor, together with final, keeps the class from being instantiated or
     * subclassed, so it is used only through its static constants.
     */
    private PurchaseOrderComplete_() {
    }

}

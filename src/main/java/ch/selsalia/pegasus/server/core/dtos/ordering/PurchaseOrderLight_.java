/*
 * Lists the properties of PurchaseOrderLight as typed constants built with the inherited field and
 * simpleType helpers, one per property, each under the same name the DTO field uses. It starts
 * with the properties of the inherited order part, then follows PurchaseOrderLight's own fields in
 * their declaration order. PurchaseOrderComplete_ repeats this list unchanged and appends its
 * collection properties, so the two lists only stay aligned if a new property is added to both.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.dtos.ordering.approval.PurchaseApprovalStateE;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.List;

public final class PurchaseOrderLight_ extends DtoModelFactory {

    /**
     * clientOId, id, eligibleLocations and the constants up to halalOrder are not fields of
     * PurchaseOrderLight itself; they name inherited properties, among them the number and
     * placeDate that its toString reads.
     */
    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id = field("id", simpleType(Long.class));
    /**
     * eligibleLocations is the only list-valued property here and the only one built with
     * collectionType.
     */
    public static final DtoField<List<LocationComplete>> eligibleLocations =
            field("eligibleLocations", collectionType(List.class, simpleType(LocationComplete.class)));
    public static final DtoField<Integer> number = field("number", simpleType(Integer.class));
    public static final DtoField<Timestamp> placeDate = field("placeDate", simpleType(Timestamp.class));
    public static final DtoField<UserReference> placeUser = field("placeUser", simpleType(UserReference.class));
    public static final DtoField<Timestamp> closeDate = field("closeDate", simpleType(Timestamp.class));
    public static final DtoField<UserReference> closeUser = field("closeUser", simpleType(UserReference.class));
    public static final DtoField<OrderStateE> state = field("state", simpleType(OrderStateE.class));
    public static final DtoField<Timestamp> lastReceived = field("lastReceived", simpleType(Timestamp.class));
    public static final DtoField<Boolean> halalOrder = field("halalOrder", simpleType(Boolean.class));
    /**
     * estimatedCost and realCost are listed like any writable property; their read-only rule sits
     * on the DTO's DTOField annotation, not on these constants.
     */
    public static final DtoField<PriceComplete> estimatedCost = field("estimatedCost", simpleType(PriceComplete.class));
    public static final DtoField<PriceComplete> realCost = field("realCost", simpleType(PriceComplete.class));
    public static final DtoField<SupplierLight> supplier = field("supplier", simpleType(SupplierLight.class));
    public static final DtoField<String> remark = field("remark", simpleType(String.class));
    /**
     * Date here is java.sql.Date, matching the DTO field that SqlDateAdapter converts; placeDate,
     * closeDate, lastReceived and firstReceived use Timestamp instead.
     */
    public static final DtoField<Date> deliveryDate = field("deliveryDate", simpleType(Date.class));
    public static final DtoField<CostCenterComplete> costCenter = field("costCenter", simpleType(CostCenterComplete.class));
    /**
     * costCenterString, month, invoiced and the other properties marked IgnoreField on the DTO
     * appear here too; these constants make no distinction between them.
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
     * approved is described by the approval state enum type, not Boolean, matching the DTO field.
     */
    public static final DtoField<PurchaseApprovalStateE> approved = field("approved", simpleType(PurchaseApprovalStateE.class));
    public static final DtoField<Boolean> emergencyApproval = field("emergencyApproval", simpleType(Boolean.class));
    public static final DtoField<Boolean> initialApprovalNotificationSent = field("initialApprovalNotificationSent", simpleType(Boolean.class));

    /**
     * The private constructor keeps this final class from being instantiated, so it is used only
     * through its static constants.
     */
    private PurchaseOrderLight_() {
    }

}

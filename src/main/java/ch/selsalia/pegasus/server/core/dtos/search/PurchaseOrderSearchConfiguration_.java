/*
 * Static, typed descriptors for every property of PurchaseOrderSearchConfiguration, each pairing
 * the property name as a string with its type through the inherited field, simpleType and
 * collectionType helpers. Code that refers to a search property can use these constants instead of
 * raw strings, and the compiler then checks the value type. Each string matches the Java field
 * name exactly, including receiveingDate, so a rename in the configuration class must be mirrored
 * here. Only locations is a collection; every other descriptor, whether an enum, a reference or a
 * boxed primitive, is a simple type.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.company.ExternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CustomsDocumentTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderPricingStateE;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderReviewStateE;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderStateE;
import ch.selsalia.pegasus.server.core.dtos.ordering.approval.PurchaseApprovalStateE;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Date;
import java.util.List;

public final class PurchaseOrderSearchConfiguration_ extends DtoModelFactory {

    /**
     * locations is described as a List of LocationComplete.
     */
    public static final DtoField<List<LocationComplete>> locations = field("locations", collectionType(List.class, simpleType(LocationComplete.class)));

    public static final DtoField<SupplierLight> supplier = field("supplier", simpleType(SupplierLight.class));

    public static final DtoField<CostCenterComplete> costCenter = field("costCenter", simpleType(CostCenterComplete.class));

    public static final DtoField<Integer> number = field("number", simpleType(Integer.class));

    public static final DtoField<OrderStateE> state = field("state", simpleType(OrderStateE.class));

    public static final DtoField<String> remark = field("remark", simpleType(String.class));

    public static final DtoField<Boolean> invertState = field("invertState", simpleType(Boolean.class));

    /**
     * Names java.sql.Date, the same type the configuration field uses.
     */
    public static final DtoField<Date> receivingDate = field("receivingDate", simpleType(Date.class));

    public static final DtoField<Boolean> redirectOrder = field("redirectOrder", simpleType(Boolean.class));

    public static final DtoField<OrderReviewStateE> reviewState = field("reviewState", simpleType(OrderReviewStateE.class));

    public static final DtoField<Boolean> dayOnly = field("dayOnly", simpleType(Boolean.class));

    public static final DtoField<PeriodComplete> period = field("period", simpleType(PeriodComplete.class));

    public static final DtoField<Boolean> orderOnly = field("orderOnly", simpleType(Boolean.class));

    /**
     * Distinct from receivingDate: this descriptor is the Boolean flag, and its string keeps the
     * field's spelling.
     */
    public static final DtoField<Boolean> receiveingDate = field("receiveingDate", simpleType(Boolean.class));

    public static final DtoField<OrderPricingStateE> orderPricingState = field("orderPricingState", simpleType(OrderPricingStateE.class));

    public static final DtoField<BasicArticleReference> article = field("article", simpleType(BasicArticleReference.class));

    public static final DtoField<Boolean> invoiced = field("invoiced", simpleType(Boolean.class));

    public static final DtoField<Boolean> reorder = field("reorder", simpleType(Boolean.class));

    public static final DtoField<String> customsDocumentId = field("customsDocumentId", simpleType(String.class));

    public static final DtoField<CustomsDocumentTypeComplete> customsDocumentType = field("customsDocumentType", simpleType(CustomsDocumentTypeComplete.class));

    public static final DtoField<OrderStateE> secondState = field("secondState", simpleType(OrderStateE.class));

    /**
     * Typed with the enum itself; the ALL default belongs to the configuration's field, not to
     * this descriptor.
     */
    public static final DtoField<PurchaseOrderSearchTypeE> searchType = field("searchType", simpleType(PurchaseOrderSearchTypeE.class));

    public static final DtoField<ExternalCostCenterComplete> customer = field("customer", simpleType(ExternalCostCenterComplete.class));

    public static final DtoField<Boolean> customerOwned = field("customerOwned", simpleType(Boolean.class));

    public static final DtoField<Boolean> hasDeliverySheet = field("hasDeliverySheet", simpleType(Boolean.class));

    public static final DtoField<Boolean> halal = field("halal", simpleType(Boolean.class));

    public static final DtoField<PurchaseApprovalStateE> approvalState = field("approvalState", simpleType(PurchaseApprovalStateE.class));
    /**
     * Private constructor; the class only carries static descriptors.
     */
    private PurchaseOrderSearchConfiguration_() {
    }
}

/*
 * Declares static typed constants for the purchase-order preview DTO, each pairing a property name
 * with a descriptor built at class initialisation. Scalar and reference properties use simpleType;
 * the two list properties, eligibleLocations and positionPreviews, nest an element descriptor
 * inside collectionType because List.class alone does not carry its element type.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ContactComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.DeliveryTermComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TaxZoneComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Date;
import java.util.List;

/**
 * Final with only a private constructor, so it acts purely as a holder for the constants below.
 */
public final class PurchaseOrderPreviewComplete_ extends DtoModelFactory {

    private PurchaseOrderPreviewComplete_() {
    }


    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id = field("id", simpleType(Long.class));
    /**
     * Resolves to DtoField<List<LocationComplete>>, with the element type supplied by the nested
     * simpleType.
     */
    public static final DtoField<List<LocationComplete>> eligibleLocations = field("eligibleLocations", collectionType(List.class, simpleType(LocationComplete.class)));
    public static final DtoField<SupplierLight> supplier = field("supplier", simpleType(SupplierLight.class));
    public static final DtoField<Date> deliveryDate = field("deliveryDate", simpleType(Date.class));
    public static final DtoField<OrderDeliveryWindowComplete> orderDeliveryWindow = field("orderDeliveryWindow", simpleType(OrderDeliveryWindowComplete.class));
    /**
     * costCenter and customer share the type CostCenterComplete, so swapping these two constants
     * still compiles and only the name string separates them.
     */
    public static final DtoField<CostCenterComplete> costCenter = field("costCenter", simpleType(CostCenterComplete.class));
    public static final DtoField<CostCenterComplete> customer = field("customer", simpleType(CostCenterComplete.class));
    public static final DtoField<ContactComplete> deliveryAddress = field("deliveryAddress", simpleType(ContactComplete.class));
    public static final DtoField<DeliveryTermComplete> deliveryTerm = field("deliveryTerm", simpleType(DeliveryTermComplete.class));
    public static final DtoField<Boolean> reorder = field("reorder", simpleType(Boolean.class));
    public static final DtoField<Date> orderDate = field("orderDate", simpleType(Date.class));
    public static final DtoField<String> remark = field("remark", simpleType(String.class));
    public static final DtoField<String> footer = field("footer", simpleType(String.class));
    /**
     * Only the Boolean type and the name are recorded; a default value that the DTO assigns to
     * this property is not part of the descriptor.
     */
    public static final DtoField<Boolean> autoCalculateDeliveryTime = field("autoCalculateDeliveryTime", simpleType(Boolean.class));
    public static final DtoField<Boolean> supplierConfigured = field("supplierConfigured", simpleType(Boolean.class));
    /**
     * Describes the header's list of PurchaseOrderPositionPreviewComplete positions, the same DTO
     * whose own properties PurchaseOrderPositionPreviewComplete_ describes.
     */
    public static final DtoField<List<PurchaseOrderPositionPreviewComplete>> positionPreviews = field("positionPreviews", collectionType(List.class, simpleType(PurchaseOrderPositionPreviewComplete.class)));
    public static final DtoField<Boolean> useTaxZone = field("useTaxZone", simpleType(Boolean.class));
    public static final DtoField<TaxZoneComplete> taxZone = field("taxZone", simpleType(TaxZoneComplete.class));
}

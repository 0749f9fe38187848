/*
 * Static metamodel for the mutation DTO, built through the inherited factory methods so each
 * constant links a property name string to its type. It lists the shared transaction properties,
 * then the remark, quantity, old price unit and old supplier price. Constants must track the DTO's
 * field names exactly, since a renamed field would no longer match its string.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering.transaction;

import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.remark.OrderPositionMutationRemarkComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class PurchaseOrderPositionMutationComplete_ extends DtoModelFactory {

    /**
     * Shared transaction properties repeated here, in the same order used by the sibling
     * metamodels.
     */
    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id = field("id", simpleType(Long.class));
    public static final DtoField<java.sql.Timestamp> date = field("date", simpleType(Timestamp.class));
    public static final DtoField<ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight> user = field("user", simpleType(UserLight.class));
    public static final DtoField<ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete> amount = field("amount", simpleType(StoreQuantityComplete.class));
    public static final DtoField<String> comment = field("comment", simpleType(String.class));
    /**
     * From here the constants mirror the four readonly fields declared on the mutation DTO.
     */
    public static final DtoField<ch.selsalia.pegasus.server.core.dtos.ordering.transaction.remark.OrderPositionMutationRemarkComplete> remark = field("remark", simpleType(OrderPositionMutationRemarkComplete.class));
    /**
     * Note two quantity-typed constants: amount, inherited from the base, and quantity, the
     * mutation's own field.
     */
    public static final DtoField<ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete> quantity = field("quantity", simpleType(StoreQuantityComplete.class));
    public static final DtoField<ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete> oldPriceUnit = field("oldPriceUnit", simpleType(UnitComplete.class));
    public static final DtoField<ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete> oldSupplierPrice = field("oldSupplierPrice", simpleType(PriceComplete.class));

    /**
     * Private, so no instance is ever created; the class is used only through its static
     * constants.
     */
    private PurchaseOrderPositionMutationComplete_() {
        super();
    }

}

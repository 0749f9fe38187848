/*
 * Typed property constants for RequisitionOrderPositionMutationComplete, built through the
 * inherited field and simpleType helpers from each property's name and class.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering.transaction;

import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.remark.OrderPositionMutationRemarkComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class RequisitionOrderPositionMutationComplete_ extends DtoModelFactory {
    /**
     * clientOId through comment name properties that the DTO does not declare itself, and remark
     * and quantity match its own fields. Unlike the movement and acceptation metamodels, this one
     * has no batch constant.
     */
    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id = field("id", simpleType(Long.class));
    public static final DtoField<Timestamp> date = field("date", simpleType(Timestamp.class));
    public static final DtoField<UserLight> user = field("user", simpleType(UserLight.class));
    public static final DtoField<StoreQuantityComplete> amount = field("amount", simpleType(StoreQuantityComplete.class));
    public static final DtoField<String> comment = field("comment", simpleType(String.class));
    public static final DtoField<OrderPositionMutationRemarkComplete> remark = field("remark", simpleType(OrderPositionMutationRemarkComplete.class));
    public static final DtoField<StoreQuantityComplete> quantity = field("quantity", simpleType(StoreQuantityComplete.class));

    /**
     * Private, because the class only holds constants.
     */
    private RequisitionOrderPositionMutationComplete_() {
    }
}

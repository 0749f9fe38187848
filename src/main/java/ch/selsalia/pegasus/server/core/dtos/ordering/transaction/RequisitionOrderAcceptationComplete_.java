/*
 * Static, typed descriptions of the properties of RequisitionOrderAcceptationComplete, each built
 * by the inherited field and simpleType helpers from a property name and its Java class. Code can
 * name a property through these constants instead of a bare string, and the generic parameter ties
 * each constant to that property's type.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering.transaction;

import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderPositionBatchComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.remark.OrderPositionReceivingRemarkComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class RequisitionOrderAcceptationComplete_ extends DtoModelFactory {
    /**
     * clientOId through batch describe properties that RequisitionOrderAcceptationComplete does
     * not declare itself, while the last three match its own fields. Each name string has to equal
     * the property name for its constant to line up.
     */
    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id = field("id", simpleType(Long.class));
    public static final DtoField<Timestamp> date = field("date", simpleType(Timestamp.class));
    public static final DtoField<UserLight> user = field("user", simpleType(UserLight.class));
    public static final DtoField<StoreQuantityComplete> amount = field("amount", simpleType(StoreQuantityComplete.class));
    public static final DtoField<String> comment = field("comment", simpleType(String.class));
    public static final DtoField<OrderPositionBatchComplete> batch = field("batch", simpleType(OrderPositionBatchComplete.class));
    public static final DtoField<StorePositionLight> destinationPosition = field("destinationPosition", simpleType(StorePositionLight.class));
    public static final DtoField<OrderPositionReceivingRemarkComplete> remark = field("remark", simpleType(OrderPositionReceivingRemarkComplete.class));
    public static final DtoField<ArticleChargeComplete> charge = field("charge", simpleType(ArticleChargeComplete.class));

    /**
     * Private, so the class serves only as a holder of the static constants.
     */
    private RequisitionOrderAcceptationComplete_() {
    }
}

/*
 * Typed property constants for RequisitionOrderAcceptationCorrComplete, built through the
 * inherited field and simpleType helpers from each property's name and class. Its names and types
 * are exactly those of RequisitionOrderAcceptationComplete_.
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

public final class RequisitionOrderAcceptationCorrComplete_ extends DtoModelFactory {
    /**
     * The first seven constants name properties not declared in the DTO class itself, while
     * destinationPosition, remark and charge match its own fields. Each string has to equal the
     * property name.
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
     * Private constructor, because the class is only a holder of static constants.
     */
    private RequisitionOrderAcceptationCorrComplete_() {
    }
}

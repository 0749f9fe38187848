/*
 * Typed property constants for RequisitionOrderMoveComplete, each made from a property name and
 * class by the inherited field and simpleType helpers. Unlike the acceptation metamodels, it lists
 * no remark, which matches a DTO whose getRemark returns null.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering.transaction;

import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderPositionBatchComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class RequisitionOrderMoveComplete_ extends DtoModelFactory {
    /**
     * clientOId through comment name properties that the DTO class does not declare itself; batch,
     * destinationPosition and charge match its own fields.
     */
    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id = field("id", simpleType(Long.class));
    public static final DtoField<Timestamp> date = field("date", simpleType(Timestamp.class));
    public static final DtoField<UserLight> user = field("user", simpleType(UserLight.class));
    public static final DtoField<StoreQuantityComplete> amount = field("amount", simpleType(StoreQuantityComplete.class));
    public static final DtoField<String> comment = field("comment", simpleType(String.class));
    public static final DtoField<OrderPositionBatchComplete> batch = field("batch", simpleType(OrderPositionBatchComplete.class));
    public static final DtoField<StorePositionLight> destinationPosition = field("destinationPosition", simpleType(StorePositionLight.class));
    public static final DtoField<ArticleChargeComplete> charge = field("charge", simpleType(ArticleChargeComplete.class));

    /**
     * Private, so no instance is ever made and only the static constants are used.
     */
    private RequisitionOrderMoveComplete_() {
    }
}

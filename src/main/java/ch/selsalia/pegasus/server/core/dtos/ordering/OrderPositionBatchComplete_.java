/*
 * Typed metamodel for OrderPositionBatchComplete, with one static DtoField per property that pairs
 * a name string with its Java type. It also lists clientOId and id, which
 * OrderPositionBatchComplete does not declare itself.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering;

import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

@SuppressWarnings("unused")
public final class OrderPositionBatchComplete_ extends DtoModelFactory {

    private OrderPositionBatchComplete_() {
        // meta model class
    }


    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    public static final DtoField<OrderPositionBatchTypeE> type = field("type", simpleType(OrderPositionBatchTypeE.class));

    public static final DtoField<StoreQuantityComplete> quantity = field("quantity", simpleType(StoreQuantityComplete.class));

    public static final DtoField<ArticleChargeLight> charge = field("charge", simpleType(ArticleChargeLight.class));

    /**
     * orderPosition is listed here although the DTO marks it XmlTransient, so leaving a field out
     * of XML does not remove it from this list.
     */
    public static final DtoField<RequisitionOrderPositionComplete> orderPosition = field("orderPosition", simpleType(RequisitionOrderPositionComplete.class));

}

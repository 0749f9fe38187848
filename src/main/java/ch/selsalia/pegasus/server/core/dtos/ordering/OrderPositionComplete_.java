/*
 * Typed metamodel for OrderPositionComplete, with one DtoField per property built with field and
 * simpleType. The name strings have to match the DTO field names exactly. The list includes
 * clientOId and id, which the DTO does not declare itself, and the three amounts the DTO marks
 * with IgnoreField.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering;

import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

@SuppressWarnings("unused")
public final class OrderPositionComplete_ extends DtoModelFactory {

    private OrderPositionComplete_() {
        // meta model class
    }


    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    public static final DtoField<BasicArticleLight> article = field("article", simpleType(BasicArticleLight.class));

    public static final DtoField<StoreQuantityComplete> quantity = field("quantity", simpleType(StoreQuantityComplete.class));

    /**
     * Typed with the enum OrderStateE, which has its own metamodel class that declares no fields.
     */
    public static final DtoField<OrderStateE> state = field("state", simpleType(OrderStateE.class));

    public static final DtoField<Integer> sequenceNumber = field("sequenceNumber", simpleType(Integer.class));

    /**
     * These amount entries exist although the DTO excludes the fields from mapping, so listing a
     * field here does not mean the mapper handles it.
     */
    public static final DtoField<StoreQuantityComplete> preparedAmount = field("preparedAmount", simpleType(StoreQuantityComplete.class));

    public static final DtoField<StoreQuantityComplete> deliveredAmount = field("deliveredAmount", simpleType(StoreQuantityComplete.class));

    public static final DtoField<StoreQuantityComplete> rejectedAmount = field("rejectedAmount", simpleType(StoreQuantityComplete.class));

    public static final DtoField<Boolean> useCommentAsName = field("useCommentAsName", simpleType(Boolean.class));

    public static final DtoField<String> comment = field("comment", simpleType(String.class));

}

/*
 * Typed, static descriptors for each field of TradeGoodProductComplete, built once through the
 * inherited field and simpleType factories so that other code can name a field by a constant
 * rather than by a raw string.
 */
package ch.selsalia.pegasus.server.core.dtos.tradegoods;

import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class TradeGoodProductComplete_ extends DtoModelFactory {

    /**
     * clientOId and id are not declared in TradeGoodProductComplete itself, and their descriptors
     * sit beside the four fields it does declare.
     */
    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    public static final DtoField<ProductComplete> product = field("product", simpleType(ProductComplete.class));

    public static final DtoField<Integer> quantity = field("quantity", simpleType(Integer.class));

    public static final DtoField<PriceComplete> cost = field("cost", simpleType(PriceComplete.class));

    public static final DtoField<Integer> sequenceNumber = field("sequenceNumber", simpleType(Integer.class));

    private TradeGoodProductComplete_() {
    }

}

/*
 * Typed, static field descriptors for a trade goods order number: the identity fields plus number,
 * which here is a String rather than an Integer.
 */
package ch.selsalia.pegasus.server.core.dtos.tradegoods;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class TradeGoodsOrderNumberComplete_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    public static final DtoField<String> number = field("number", simpleType(String.class));

    private TradeGoodsOrderNumberComplete_() {
    }

}

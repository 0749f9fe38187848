/*
 * Property descriptors for PriceHistoryComplete. timestamp and price match its fields, while
 * clientOId and id are not declared in that class itself.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class PriceHistoryComplete_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    public static final DtoField<Timestamp> timestamp = field("timestamp", simpleType(Timestamp.class));

    /**
     * price is registered as one nested PriceComplete value rather than as a collection.
     */
    public static final DtoField<PriceComplete> price = field("price", simpleType(PriceComplete.class));

    private PriceHistoryComplete_() {
    }

}

/*
 * Metamodel for StockTransactionReference that exposes only the clientOId and id descriptors as
 * typed DtoField constants; its private constructor prevents instantiation.
 */
package ch.selsalia.pegasus.server.core.dtos.store.transaction;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class StockTransactionReference_ extends DtoModelFactory {

    private StockTransactionReference_() {}

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

}

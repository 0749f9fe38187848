/*
 * Holds the two Long DtoField constants, clientOId and id, that describe a stock swap row
 * reference by typed name rather than by string.
 */
package ch.selsalia.pegasus.server.core.dtos.swap.stock;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class ArticleStockSwapDataReference_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    private ArticleStockSwapDataReference_() {
        // empty
    }
}

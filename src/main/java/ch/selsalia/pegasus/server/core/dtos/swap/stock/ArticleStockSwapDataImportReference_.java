/*
 * Holds typed DtoField constants for the two properties of an import reference, clientOId and id,
 * both Long, for code that names them without string literals.
 */
package ch.selsalia.pegasus.server.core.dtos.swap.stock;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class ArticleStockSwapDataImportReference_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    private ArticleStockSwapDataImportReference_() {
        // empty
    }
}

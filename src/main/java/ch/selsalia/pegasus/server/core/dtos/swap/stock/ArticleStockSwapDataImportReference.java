/*
 * Identifies a stock swap import only by its id, which the constructor passes to ADTO; the light
 * and complete views extend it.
 */
package ch.selsalia.pegasus.server.core.dtos.swap.stock;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.flight.ArticleStockSwapDataImport")
public class ArticleStockSwapDataImportReference extends ADTO {

    public ArticleStockSwapDataImportReference() {
        super();
    }


    public ArticleStockSwapDataImportReference(Long id) {
        super(id);
    }
}

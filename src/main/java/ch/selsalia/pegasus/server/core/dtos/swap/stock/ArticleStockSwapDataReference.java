/*
 * Identifies a stock swap row only by id, which is passed on to ADTO; ArticleStockSwapDataComplete
 * extends it with the row values.
 */
package ch.selsalia.pegasus.server.core.dtos.swap.stock;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.flight.ArticleStockSwapData")
public class ArticleStockSwapDataReference extends ADTO {

    public ArticleStockSwapDataReference() {
        super();
    }


    public ArticleStockSwapDataReference(Long id) {
        super(id);
    }
}

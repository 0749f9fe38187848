/*
 * Identifies a trade goods record by id alone and declares no fields beyond those it inherits; the
 * one-argument constructor sets that id.
 */
package ch.selsalia.pegasus.server.core.dtos.tradegoods;

import ch.selsalia.pegasus.server.core.dtos.ALocalizedDeletableDTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.tradegoods.TradeGoods")
public class TradeGoodsReference extends ALocalizedDeletableDTO {

    public TradeGoodsReference(Long id) {
        this.setId(id);
    }

    public TradeGoodsReference() {
    }

}

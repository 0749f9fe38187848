/*
 * Identity-only DTO for a stock transaction, mapped to the same entity as
 * StockTransactionComplete; the Long constructor builds a reference by setting the id through
 * ADTO.
 */
package ch.selsalia.pegasus.server.core.dtos.store.transaction;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.store.transaction.StockTransaction")
public class StockTransactionReference extends ADTO {

    public StockTransactionReference() {

    }

    public StockTransactionReference(final Long oid) {
        setId(oid);
    }
}

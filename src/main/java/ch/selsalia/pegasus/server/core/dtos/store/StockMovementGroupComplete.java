/*
 * Full view of a stock movement group: everything from StockMovementGroupLight plus the manual
 * stock movements it contains and an optional scanned document, mapped to the same
 * StockMovementGroup entity.
 */
package ch.selsalia.pegasus.server.core.dtos.store;

import ch.selsalia.pegasus.server.core.dtos.document.DocumentScanComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.ManualStockMovementComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;

import java.util.ArrayList;
import java.util.List;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.store.StockMovementGroup")
public class StockMovementGroupComplete extends StockMovementGroupLight {

    /**
     * Marked read-only for DTO mapping; starts empty so the getter returns a list until a setter
     * replaces it.
     */
    @DTOField(readonly = true)
    private List<ManualStockMovementComplete> stockMovements = new ArrayList<>();

    /**
     * Single scan reference marked PROXYNODE, null when none is attached.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private DocumentScanComplete documentScan;

    public List<ManualStockMovementComplete> getStockMovements() {
        return stockMovements;
    }

    public void setStockMovements(List<ManualStockMovementComplete> stockMovements) {
        this.stockMovements = stockMovements;
    }

    public DocumentScanComplete getDocumentScan() {
        return documentScan;
    }

    public void setDocumentScan(DocumentScanComplete documentScan) {
        this.documentScan = documentScan;
    }


}

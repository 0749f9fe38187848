/*
 * Sets up the master-data screen for manual stock movement remarks. It supplies the DTO class that
 * the inherited remark screen loads and saves, the list title and new rows.
 */
package ch.selsalia.pegasus.client.gui.modules.masterdata.panels;

import ch.selsalia.pegasus.client.gui.modules.masterdata.MasterDataModule;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.remark.ManualStockMovementRemarkComplete;

public class ManualStockMovementRemarkConfig extends StockTransactionsRemarkConfig<ManualStockMovementRemarkComplete> {

    private static final long serialVersionUID = 1L;

    public ManualStockMovementRemarkConfig(MasterDataModule module) {
        super(module);
    }

    @Override
    public ManualStockMovementRemarkComplete getNewObject() {
        // No server id is set here, only a client-side id from ADTO.getNextId.
        // MasterDataInsert.saveIt sends a row whose id is null to create.
        ManualStockMovementRemarkComplete re = new ManualStockMovementRemarkComplete();
        re.setClientOId(ADTO.getNextId());
        return re;
    }

    @Override
    public String getInsertName() {
        return "Manual Stock movement Remarks";
    }

    @Override
    public Class<? extends ManualStockMovementRemarkComplete> getMasterDataClass() {
        return ManualStockMovementRemarkComplete.class;
    }

}

/*
 * Sets up the master-data screen for manual stock checkout remarks. It tells the shared base class
 * which DTO class to load and save, what title to show and how to build a new row.
 */
package ch.selsalia.pegasus.client.gui.modules.masterdata.panels;

import ch.selsalia.pegasus.client.gui.modules.masterdata.MasterDataModule;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.remark.ManualStockCheckoutRemarkComplete;

public class ManualStockCheckoutRemarkConfig extends StockTransactionsRemarkConfig<ManualStockCheckoutRemarkComplete> {

    private static final long serialVersionUID = 1L;

    public ManualStockCheckoutRemarkConfig(MasterDataModule module) {
        super(module);
    }

    @Override
    public ManualStockCheckoutRemarkComplete getNewObject() {
        // A new row gets only a client-side id from ADTO.getNextId and no server id. The saveIt
        // flow in MasterDataInsert therefore sends it to create rather than update.
        ManualStockCheckoutRemarkComplete re = new ManualStockCheckoutRemarkComplete();
        re.setClientOId(ADTO.getNextId());
        return re;
    }

    @Override
    public String getInsertName() {
        return "Manual Stock checkout Remarks";
    }

    @Override
    public Class<? extends ManualStockCheckoutRemarkComplete> getMasterDataClass() {
        return ManualStockCheckoutRemarkComplete.class;
    }

}

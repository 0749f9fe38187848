/*
 * Configures manual stock check-in remarks by narrowing the generic stock-transaction remark
 * configuration to ManualStockCheckinRemarkComplete. New objects get a fresh client id, and the
 * screen title is a fixed English string rather than a Words entry.
 */
package ch.selsalia.pegasus.client.gui.modules.masterdata.panels;

import ch.selsalia.pegasus.client.gui.modules.masterdata.MasterDataModule;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.remark.ManualStockCheckinRemarkComplete;

public class ManualStockCheckinRemarkConfig extends StockTransactionsRemarkConfig<ManualStockCheckinRemarkComplete> {

    /**
     * The serialVersionUID of the class
     */
    private static final long serialVersionUID = 1L;

    public ManualStockCheckinRemarkConfig(final MasterDataModule parent) {
        super(parent);
    }

    @Override
    public ManualStockCheckinRemarkComplete getNewObject() {
        // Each call creates a separate remark whose only value set here is its id from
        // ADTO.getNextId.
        final ManualStockCheckinRemarkComplete remark = new ManualStockCheckinRemarkComplete();
        remark.setClientOId(ADTO.getNextId());
        return remark;
    }

    @Override
    public String getInsertName() {
        return "Manual Stock Checkin Remarks";
    }

    @Override
    public Class<? extends ManualStockCheckinRemarkComplete> getMasterDataClass() {
        return ManualStockCheckinRemarkComplete.class;
    }

}

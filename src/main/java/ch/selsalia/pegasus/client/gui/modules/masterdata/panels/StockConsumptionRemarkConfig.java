/*
 * Master-data screen for stock consumption remarks. The shared remark base supplies the
 * description field, its layout and the uniqueness check. This class adds only the remark type,
 * the new-row factory and the screen title.
 */
package ch.selsalia.pegasus.client.gui.modules.masterdata.panels;

import ch.selsalia.pegasus.client.gui.modules.masterdata.MasterDataModule;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.remark.StockConsumptionRemarkComplete;

public class StockConsumptionRemarkConfig extends StockTransactionsRemarkConfig<StockConsumptionRemarkComplete> {

    private static final long serialVersionUID = 1L;

    public StockConsumptionRemarkConfig(MasterDataModule module) {
        super(module);
    }

    @Override
    public StockConsumptionRemarkComplete getNewObject() {
        StockConsumptionRemarkComplete remark = new StockConsumptionRemarkComplete();
        // Only the client id is set, so the description keeps whatever a new DTO holds until the
        // user edits it.
        remark.setClientOId(ADTO.getNextId());
        return remark;
    }
    @Override
    public String getInsertName() {
        return "Stock Consumption Remarks";
    }

	@Override
	public Class<? extends StockConsumptionRemarkComplete> getMasterDataClass() {
		return StockConsumptionRemarkComplete.class;
	}
}

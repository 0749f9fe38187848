/*
 * Master-data screen for inventory remarks, shown as "Stock Correction Remarks". It reuses the
 * shared base's description field and uniqueness validation and supplies only the DTO type, new
 * rows and the title.
 */
package ch.selsalia.pegasus.client.gui.modules.masterdata.panels;

import ch.selsalia.pegasus.client.gui.modules.masterdata.MasterDataModule;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryRemarkComplete;

public class StockCorrectionRemarkConfig extends StockTransactionsRemarkConfig<InventoryRemarkComplete> {

    private static final long serialVersionUID = 1L;

    public StockCorrectionRemarkConfig(MasterDataModule module) {

        super(module);

    }

    @Override
    public InventoryRemarkComplete getNewObject() {
        InventoryRemarkComplete remark = new InventoryRemarkComplete();
        // Only the client id is assigned, and the description keeps the new DTO's state.
        remark.setClientOId(ADTO.getNextId());
        return remark;
    }

    @Override
    public String getInsertName() {
        return "Stock Correction Remarks";
    }

	@Override
	public Class<? extends InventoryRemarkComplete> getMasterDataClass() {
		return InventoryRemarkComplete.class;
	}

}

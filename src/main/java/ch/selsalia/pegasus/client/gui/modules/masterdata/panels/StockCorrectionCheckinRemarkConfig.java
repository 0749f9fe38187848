/*
 * Master-data screen for inventory check-in remarks, which it shows under the title "Stock
 * Correction Checkin Remarks". The shared remark base provides the description editing and its
 * validation. This class supplies only the DTO type, new rows and the title.
 */
package ch.selsalia.pegasus.client.gui.modules.masterdata.panels;

import ch.selsalia.pegasus.client.gui.modules.masterdata.MasterDataModule;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryCheckinRemarkComplete;

public class StockCorrectionCheckinRemarkConfig extends StockTransactionsRemarkConfig<InventoryCheckinRemarkComplete> {

    private static final long serialVersionUID = 1L;

    public StockCorrectionCheckinRemarkConfig(MasterDataModule module) {

        super(module);

    }

    @Override
    public InventoryCheckinRemarkComplete getNewObject() {
        InventoryCheckinRemarkComplete remark = new InventoryCheckinRemarkComplete();
        // A new row gets only a fresh client id; its description is left for the user to enter.
        remark.setClientOId(ADTO.getNextId());
        return remark;
    }

    @Override
    public String getInsertName() {
        return "Stock Correction Checkin Remarks";
    }

	@Override
	public Class<? extends InventoryCheckinRemarkComplete> getMasterDataClass() {
		return InventoryCheckinRemarkComplete.class;
	}

}

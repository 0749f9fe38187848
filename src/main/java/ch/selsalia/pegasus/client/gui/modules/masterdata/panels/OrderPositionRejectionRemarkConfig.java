/*
 * Supplies the master-data insert for OrderPositionRejectionRemarkComplete records, taking its
 * details panel and behaviour from StockTransactionsRemarkConfig and only adding the display name,
 * the DTO class and how a new record is created.
 */
package ch.selsalia.pegasus.client.gui.modules.masterdata.panels;

import ch.selsalia.pegasus.client.gui.modules.masterdata.MasterDataModule;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.remark.OrderPositionRejectionRemarkComplete;

public class OrderPositionRejectionRemarkConfig extends
		StockTransactionsRemarkConfig<OrderPositionRejectionRemarkComplete> {

	private static final long serialVersionUID = 1L;

	public OrderPositionRejectionRemarkConfig(MasterDataModule masterDataModule) {
		super(masterDataModule);
	}

	@Override
	public OrderPositionRejectionRemarkComplete getNewObject() {
		OrderPositionRejectionRemarkComplete remark = new OrderPositionRejectionRemarkComplete();
		// Each new remark gets a fresh client id from ADTO.getNextId() before it is returned, so
		// the row carries an id before any field is set.
		remark.setClientOId(ADTO.getNextId());
		return remark;
	}

	@Override
	public String getInsertName() {
		return "Order Position reject Remarks";
	}

	@Override
	public Class<? extends OrderPositionRejectionRemarkComplete> getMasterDataClass() {
		return OrderPositionRejectionRemarkComplete.class;
	}

}

/*
 * Supplies the master-data insert for OrderPositionReceivingRemarkComplete records, taking its
 * details panel and behaviour from StockTransactionsRemarkConfig and only adding the display name,
 * the DTO class and how a new record is created.
 */
package ch.selsalia.pegasus.client.gui.modules.masterdata.panels;

import ch.selsalia.pegasus.client.gui.modules.masterdata.MasterDataModule;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.remark.OrderPositionReceivingRemarkComplete;

public class OrderPositionReceivingRemarkConfig extends
		StockTransactionsRemarkConfig<OrderPositionReceivingRemarkComplete> {

	private static final long serialVersionUID = 1L;

	public OrderPositionReceivingRemarkConfig(
			MasterDataModule masterDataModule) {
		super(masterDataModule);
	}

	@Override
	public OrderPositionReceivingRemarkComplete getNewObject() {
		OrderPositionReceivingRemarkComplete remark = new OrderPositionReceivingRemarkComplete();
		// Each new remark gets a fresh client id from ADTO.getNextId() before it is returned, so
		// the row carries an id before any field is set.
		remark.setClientOId(ADTO.getNextId());
		return remark;
	}

	@Override
	public String getInsertName() {
		return "Order Position Receive Remarks";
	}

	@Override
	public Class<? extends OrderPositionReceivingRemarkComplete> getMasterDataClass() {
		return OrderPositionReceivingRemarkComplete.class;
	}

}

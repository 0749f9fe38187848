/*
 * Supplies the master-data insert for OrderPositionMutationRemarkComplete records, taking its
 * details panel and behaviour from StockTransactionsRemarkConfig and only adding the display name,
 * the DTO class and how a new record is created.
 */
package ch.selsalia.pegasus.client.gui.modules.masterdata.panels;

import ch.selsalia.pegasus.client.gui.modules.masterdata.MasterDataModule;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.remark.OrderPositionMutationRemarkComplete;

public class OrderPositionMutationRemarkConfig extends
		StockTransactionsRemarkConfig<OrderPositionMutationRemarkComplete> {

	private static final long serialVersionUID = 1L;

	public OrderPositionMutationRemarkConfig(MasterDataModule masterDataModule) {
		super(masterDataModule);
	}
	
	@Override
	public OrderPositionMutationRemarkComplete getNewObject() {
		OrderPositionMutationRemarkComplete remark = new OrderPositionMutationRemarkComplete();
		// Each new remark gets a fresh client id from ADTO.getNextId() before it is returned, so
		// the row carries an id before any field is set.
		remark.setClientOId(ADTO.getNextId());
		return remark;
	}

	@Override
	public String getInsertName() {
		return "Order Position Mutation Remarks";
	}

	@Override
	public Class<? extends OrderPositionMutationRemarkComplete> getMasterDataClass() {
		return OrderPositionMutationRemarkComplete.class;
	}

}

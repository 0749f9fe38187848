/*
 * Concrete checkout transfer object for the StockConsumption entity, adding only a remark to the
 * checkout fields it inherits.
 */
package ch.selsalia.pegasus.server.core.dtos.store.transaction;

import ch.selsalia.pegasus.server.core.dtos.store.transaction.remark.StockConsumptionRemarkComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.store.transaction.StockConsumption")
public class StockConsumptionComplete extends StockCheckoutComplete {

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private StockConsumptionRemarkComplete remark;

	/**
	 * Because this overrides an upstream getRemark, the narrower remark type is a covariant
	 * return. setRemark has no upstream declaration.
	 */
	@Override
	public StockConsumptionRemarkComplete getRemark() {
		return remark;
	}

	public void setRemark(StockConsumptionRemarkComplete remark) {
		this.remark = remark;
	}

}

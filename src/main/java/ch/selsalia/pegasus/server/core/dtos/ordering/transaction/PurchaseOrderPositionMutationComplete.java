/*
 * Carries one change to a purchase order position, mapped to the mutation entity. Beside the
 * inherited transaction data it holds a mutation remark, a quantity, and the price unit and
 * supplier price as they were before the change. Every own field is marked readonly for the DTO
 * mapping, so the setters fill values for transport, but those values are not meant to flow back
 * into the entity.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering.transaction;

import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.remark.OrderPositionMutationRemarkComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.ordering.transaction.PurchaseOrderPositionMutation")
public class PurchaseOrderPositionMutationComplete extends PurchaseOrderTransactionComplete {

    /**
     * Readonly like every field in this class, and narrowed to the mutation remark type by the
     * getRemark override.
     */
    @DTOField(readonly = true)
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private OrderPositionMutationRemarkComplete remark;

    @DTOField(readonly = true)
    private StoreQuantityComplete quantity;

    @DTOField(readonly = true)
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private UnitComplete oldPriceUnit;

    /**
     * Paired with oldPriceUnit, the supplier price in effect before the mutation.
     */
    @DTOField(readonly = true)
    private PriceComplete oldSupplierPrice;

    /**
     * Covariant override: returns the mutation remark type, not the base remark type.
     */
    @Override
    public OrderPositionMutationRemarkComplete getRemark() {
        return remark;
    }

    public void setRemark(OrderPositionMutationRemarkComplete remark) {
        this.remark = remark;
    }

    public StoreQuantityComplete getQuantity() {
        return quantity;
    }

    public void setQuantity(StoreQuantityComplete quantity) {
        this.quantity = quantity;
    }

    public UnitComplete getOldPriceUnit() {
        return oldPriceUnit;
    }

    public void setOldPriceUnit(UnitComplete oldPriceUnit) {
        this.oldPriceUnit = oldPriceUnit;
    }

    public PriceComplete getOldSupplierPrice() {
        return oldSupplierPrice;
    }

    public void setOldSupplierPrice(PriceComplete oldSupplierPrice) {
        this.oldSupplierPrice = oldSupplierPrice;
    }

}

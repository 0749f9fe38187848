/*
 * Groups what belongs to one requisition order position: the order, the position, the store, the
 * charge batches tied to it and a remaining quantity. It is a plain holder with getters and
 * setters and no logic of its own. Unlike the charge DTOs, it names no @DTO target entity and
 * carries no JAXB annotations.
 */
package ch.selsalia.pegasus.server.core.dtos.store;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderPositionComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;

import java.util.ArrayList;
import java.util.List;

public class RequisitionPositionInfoComplete extends ADTO {

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private RequisitionOrderComplete requisitionOrder;

    /**
     * Marked PROXYLIST, while the single references in this class are marked PROXYNODE. Starts as
     * an empty list, which setBatches replaces with the caller's list rather than copying it.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYLIST)
    private List<ArticleChargeBatchComplete> batches = new ArrayList<>();

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private RequisitionOrderPositionComplete position;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private StoreLight store;

    /**
     * The only field here without a ClientLogicNodeMode annotation; nothing in this class computes
     * it, so it holds whatever a caller sets.
     */
    private StoreQuantityComplete remainingQuantity;

    public RequisitionOrderComplete getRequisitionOrder() {
        return requisitionOrder;
    }

    public void setRequisitionOrder(RequisitionOrderComplete requisitionOrder) {
        this.requisitionOrder = requisitionOrder;
    }

    public StoreLight getStore() {
        return store;
    }

    public void setStore(StoreLight store) {
        this.store = store;
    }

    public List<ArticleChargeBatchComplete> getBatches() {
        return batches;
    }

    public void setBatches(List<ArticleChargeBatchComplete> batches) {
        this.batches = batches;
    }

    public RequisitionOrderPositionComplete getPosition() {
        return position;
    }

    public void setPosition(RequisitionOrderPositionComplete position) {
        this.position = position;
    }

    public StoreQuantityComplete getRemainingQuantity() {
        return remainingQuantity;
    }

    public void setRemainingQuantity(StoreQuantityComplete remainingQuantity) {
        this.remainingQuantity = remainingQuantity;
    }

}

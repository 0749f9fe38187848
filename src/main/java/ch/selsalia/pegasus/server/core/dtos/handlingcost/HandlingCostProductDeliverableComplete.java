/*
 * Deliverable subtype that points at a single product, mapped to the
 * HandlingCostProductDeliverable entity and listed among the base class's implementations.
 */
package ch.selsalia.pegasus.server.core.dtos.handlingcost;

import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.handlingcost.HandlingCostProductDeliverable")
public class HandlingCostProductDeliverableComplete extends HandlingCostDeliverableComplete {

    /**
     * Marked PROXYNODE for the client logic layer. It stays null until setProduct is called.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private ProductComplete product;

    public ProductComplete getProduct() {
        return product;
    }

    public void setProduct(ProductComplete product) {
        this.product = product;
    }
}

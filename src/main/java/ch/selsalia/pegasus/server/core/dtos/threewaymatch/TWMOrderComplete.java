/*
 * Pairs one purchase order, held in its light form, with a price; lists of these fill
 * TWMEntryComplete.orders. It maps to the entity named in @DTO and has only plain accessors.
 */
package ch.selsalia.pegasus.server.core.dtos.threewaymatch;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.threewaymatch.TWMOrder")
public class TWMOrderComplete extends ADTO {

    private PurchaseOrderLight order;

    /**
     * Kept apart from the order and never derived from it in this class; null is accepted.
     */
    private PriceComplete price;

    /**
     * @return the order
     */
    public PurchaseOrderLight getOrder() {
        return this.order;
    }

    /**
     * @param order
     *        the order to set
     */
    public void setOrder(final PurchaseOrderLight order) {
        this.order = order;
    }

    /**
     * @return the price
     */
    public PriceComplete getPrice() {
        return this.price;
    }

    /**
     * @param price
     *        the price to set
     */
    public void setPrice(final PriceComplete price) {
        this.price = price;
    }

}

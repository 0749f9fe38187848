/*
 * Records a price charged against one imported invoice, holding a reference to a
 * TWMInvoiceImportComplete and the charged amount, and maps to the entity named in @DTO. Both
 * properties have only plain accessors.
 */
package ch.selsalia.pegasus.server.core.dtos.threewaymatch;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.threewaymatch.TWMInvoiceOrderCharge")
public class TWMInvoiceOrderChargeComplete extends ADTO {

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    @DTOField(updatable = false)
    private TWMInvoiceImportComplete invoice;

    /**
     * Stored exactly as passed, null included; no check ties it to the invoice's own price.
     */
    private PriceComplete chargedPrice;

    /**
     * @return the invoice
     */
    public TWMInvoiceImportComplete getInvoice() {
        return this.invoice;
    }

    /**
     * @param invoice
     *        the invoice to set
     */
    public void setInvoice(final TWMInvoiceImportComplete invoice) {
        this.invoice = invoice;
    }

    /**
     * @return the chargedPrice
     */
    public PriceComplete getChargedPrice() {
        return this.chargedPrice;
    }

    /**
     * @param chargedPrice
     *        the chargedPrice to set
     */
    public void setChargedPrice(final PriceComplete chargedPrice) {
        this.chargedPrice = chargedPrice;
    }
}

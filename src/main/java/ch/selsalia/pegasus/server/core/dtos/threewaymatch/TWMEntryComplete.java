/*
 * Holds one matching entry, an imported invoice paired with the list of orders held against it,
 * plus two extra prices, sum and dif. Invoice and orders are ordinary mapped properties of the
 * entity named in @DTO, while sum and dif carry @IgnoreField. Every method is a plain getter or
 * setter with no checks or derived values.
 */
package ch.selsalia.pegasus.server.core.dtos.threewaymatch;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.IgnoreField;

import java.util.ArrayList;
import java.util.List;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.threewaymatch.TWMEntry")
public class TWMEntryComplete extends ADTO {

    /**
     * TWMSupplierComplete.addEntry reads this invoice's price, so an entry passed there needs a
     * non-null invoice whose price object is also non-null.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private TWMInvoiceImportComplete invoice;

    /**
     * Starts as an empty list, so getOrders returns null only after setOrders(null); setOrders
     * keeps the caller's list itself rather than a copy.
     */
    private List<TWMOrderComplete> orders = new ArrayList<>();

    /**
     * Nothing in this class computes sum or dif from the orders; they hold whatever the setters
     * were given.
     */
    @IgnoreField
    private PriceComplete sum;

    @IgnoreField
    private PriceComplete dif;

    public PriceComplete getSum() {
        return this.sum;
    }

    public void setSum(final PriceComplete sum) {
        this.sum = sum;
    }

    public PriceComplete getDif() {
        return this.dif;
    }

    public void setDif(final PriceComplete dif) {
        this.dif = dif;
    }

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
     * @return the orders
     */
    public List<TWMOrderComplete> getOrders() {
        return this.orders;
    }

    /**
     * @param orders
     *        the orders to set
     */
    public void setOrders(final List<TWMOrderComplete> orders) {
        this.orders = orders;
    }

}

/*
 * Groups the matching entries of one supplier and keeps their total invoice amount in volume.
 * addEntry appends an entry, creates volume on first use in the supplier's payment currency, then
 * rebuilds it by summing the invoice price of every entry. setEntries and getEntries bypass that
 * step, so volume reflects the list only as it stood at the last addEntry call.
 */
package ch.selsalia.pegasus.server.core.dtos.threewaymatch;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.threewaymatch.TWMSupplier")
public class TWMSupplierComplete extends ADTO {

    /**
     * Must be set before the first addEntry, which reads its payment currency.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private SupplierLight supplier;

    private PriceComplete volume;

    private TWMSupplierStateE state;

    /**
     * addEntry appends to whatever list is stored here, so a list given to setEntries must be
     * non-null and support add.
     */
    private List<TWMEntryComplete> entries = new ArrayList<>();

    @XmlAttribute
    private String comment;

    public PriceComplete getVolume() {
        return this.volume;
    }

    public void setVolume(final PriceComplete volume) {
        this.volume = volume;
    }

    public TWMSupplierStateE getState() {
        return this.state;
    }

    public void setState(final TWMSupplierStateE state) {
        this.state = state;
    }


    public SupplierLight getSupplier() {
        return this.supplier;
    }


    public void setSupplier(final SupplierLight supplier) {
        this.supplier = supplier;
    }


    public List<TWMEntryComplete> getEntries() {
        return this.entries;
    }


    public void setEntries(final List<TWMEntryComplete> entries) {
        this.entries = entries;
    }

    public void addEntry(final TWMEntryComplete e) {

        this.getEntries().add( e );

        // Without a supplier this creation step throws a NullPointerException; once volume exists
        // it is reused and keeps its currency.
        if ( this.volume == null ) {
            this.volume = new PriceComplete( this.supplier.getPaymentCurrency(), 0d );
        }

        // the volume is recomputed from all entries
        this.volume.setPrice( 0d );

        // Example: invoice prices of 100.0, null and 50.5 give volume 150.5, since null amounts
        // are skipped; amounts are added as plain numbers with no currency check.
        for ( TWMEntryComplete entry : this.entries ) {
            // Each entry's invoice and that invoice's price object must be non-null, otherwise
            // this line throws.
            if ( entry.getInvoice().getPrice().getPrice() != null ) {
                this.volume.setPrice( this.volume.getPrice() + entry.getInvoice().getPrice().getPrice() );
            }
        }

    }

    /**
     * @return the comment
     */
    public String getComment() {
        return this.comment;
    }

    /**
     * @param comment
     *        the comment to set
     */
    public void setComment(final String comment) {
        this.comment = comment;

    }

}

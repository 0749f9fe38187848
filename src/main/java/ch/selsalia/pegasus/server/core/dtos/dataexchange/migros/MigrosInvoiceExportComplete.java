/*
 * Extends the light exported invoice with its line items and a link to a local InvoiceLight. It
 * binds to the same MigrosInvoiceExport entity as the light form, so the two differ only in how
 * much of the entity they carry.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange.migros;

import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceLight;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.dataexchange.migros.MigrosInvoiceExport")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class MigrosInvoiceExportComplete extends MigrosInvoiceExportLight {

    /**
     * Starts as an empty ArrayList, so a new instance never has a null list. getPositions returns
     * this same list, so callers add lines to it directly.
     */
    private List<MigrosInvoicePositionExportComplete> positions = new ArrayList<>();

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private InvoiceLight referencedLocalInvoice;

    /**
     * default constructor
     */
    public MigrosInvoiceExportComplete() {
        // Passes Invoice explicitly to the superclass, the same type the light default constructor
        // sets.
        super(MigrosDataTypeE.Invoice);
    }

    /**
     * get the positions
     *
     * @return the positions
     */
    public List<MigrosInvoicePositionExportComplete> getPositions() {
        return this.positions;
    }

    /**
     * set the positions
     *
     * @param positions the positions to set
     */
    public void setPositions(List<MigrosInvoicePositionExportComplete> positions) {
        // Replaces the list reference as given, without copying. Passing null makes getPositions
        // return null.
        this.positions = positions;
    }

    /**
     * get the referencedLocalInvoice
     *
     * @return the referencedLocalInvoice
     */
    public InvoiceLight getReferencedLocalInvoice() {
        return this.referencedLocalInvoice;
    }

    /**
     * set the referencedLocalInvoice
     *
     * @param referencedLocalInvoice the referencedLocalInvoice to set
     */
    public void setReferencedLocalInvoice(InvoiceLight referencedLocalInvoice) {
        this.referencedLocalInvoice = referencedLocalInvoice;
    }

}

/*
 * Carries the header of an imported invoice avis: the data fields inherited from
 * MigrosDataComplete, plus net and gross totals and a link to an exported invoice. The @DTO target
 * ties it by name to the MigrosInvoiceAvisImport entity. Field-level JAXB access lets it be
 * marshalled as its own XML root.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange.migros;

import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.dataexchange.migros.MigrosInvoiceAvisImport")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class MigrosInvoiceAvisImportLight extends MigrosDataComplete {

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private MigrosInvoiceExportLight referencedInvoice;

    @XmlAttribute
    private Double netSum;

    @XmlAttribute
    private Double grossSum;


    /**
     * Fixes the data type to InvoiceAvis for ordinary construction, including the no-argument
     * creation that JAXB relies on when reading XML.
     */
    public MigrosInvoiceAvisImportLight() {
        super(MigrosDataTypeE.InvoiceAvis);
    }

    /**
     * Lets a subclass or caller pass another MigrosDataTypeE straight to the superclass; nothing
     * here checks the value.
     */
    public MigrosInvoiceAvisImportLight(MigrosDataTypeE dataType) {
        super(dataType);
    }

    /**
     * get the referencedInvoice
     *
     * @return the referencedInvoice
     */
    public MigrosInvoiceExportLight getReferencedInvoice() {
        return this.referencedInvoice;
    }

    /**
     * set the referencedInvoice
     *
     * @param referencedInvoice the referencedInvoice to set
     */
    public void setReferencedInvoice(MigrosInvoiceExportLight referencedInvoice) {
        this.referencedInvoice = referencedInvoice;
    }

    /**
     * get the netSum
     *
     * @return the netSum
     */
    public Double getNetSum() {
        return this.netSum;
    }

    /**
     * set the netSum
     *
     * @param netSum the netSum to set
     */
    public void setNetSum(Double netSum) {
        this.netSum = netSum;
    }

    /**
     * get the grossSum
     *
     * @return the grossSum
     */
    public Double getGrossSum() {
        return this.grossSum;
    }

    /**
     * set the grossSum
     *
     * @param grossSum the grossSum to set
     */
    public void setGrossSum(Double grossSum) {
        this.grossSum = grossSum;
    }
}

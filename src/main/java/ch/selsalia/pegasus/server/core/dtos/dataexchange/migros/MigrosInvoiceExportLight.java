/*
 * Carries the header of an exported invoice: the data fields of MigrosDataComplete plus net and
 * gross totals. @DTO binds it to the MigrosInvoiceExport entity, and JAXB can marshal it as an XML
 * root with both totals as attributes.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange.migros;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.dataexchange.migros.MigrosInvoiceExport")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class MigrosInvoiceExportLight extends MigrosDataComplete {

    @XmlAttribute
    private Double netSum;

    @XmlAttribute
    private Double grossSum;

    /**
     * default constructor
     */
    public MigrosInvoiceExportLight() {
        // Defaults the data type to Invoice; the no-argument form is also the one JAXB uses when
        // reading XML.
        super(MigrosDataTypeE.Invoice);
    }

    /**
     * constructor
     *
     * @param dataType the dataType
     */
    public MigrosInvoiceExportLight(MigrosDataTypeE dataType) {
        // Lets subclasses or callers choose another MigrosDataTypeE, which is passed on without
        // checks.
        super(dataType);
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

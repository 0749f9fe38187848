/*
 * Configures the standard purchase-order report, which always has the PURCHASE_ORDER type and PDF
 * output, with includeDayPrice, signed and bonded flags. The convenience constructor also stores
 * the order itself as the inherited DTO.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderReference;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class PurchaseOrderReportConfiguration extends SingleDTOReportConfiguration<PurchaseOrderReference> {

    public PurchaseOrderReportConfiguration() {
        super( ReportTypeE.PURCHASE_ORDER, ReportingOutputFormatE.PDF, null );
    }

    /**
     * includeCosts is stored as includeDayPrice and includeSignatureField as signed; null
     * arguments overwrite the FALSE defaults with null.
     */
    public PurchaseOrderReportConfiguration( final PurchaseOrderReference order, final Boolean includeCosts, final Boolean includeSignatureField ) {
        super( ReportTypeE.PURCHASE_ORDER, ReportingOutputFormatE.PDF, null );
        this.setDto( order );
        this.setIncludeDayPrice( includeCosts );
        this.setSigned( includeSignatureField );
    }

    /**
     * Field initialisers run after super returns and before the rest of the constructor body, so
     * the setters in the three-argument constructor take effect over these defaults.
     */
    @XmlAttribute
    private Boolean includeDayPrice = Boolean.FALSE;

    @XmlAttribute
    private Boolean signed = Boolean.FALSE;

    /**
     * bonded has no initialiser and stays null unless setBonded is called.
     */
    @XmlAttribute
    private Boolean bonded;


    public Boolean getSigned() {
        return this.signed;
    }

    public void setSigned( final Boolean signed ) {
        this.signed = signed;
    }

    public Boolean getIncludeDayPrice() {
        return this.includeDayPrice;
    }

    public void setIncludeDayPrice( final Boolean includeDayPrice ) {
        this.includeDayPrice = includeDayPrice;
    }

    public Boolean getBonded() {
        return this.bonded;
    }

    public void setBonded( final Boolean bonded ) {
        this.bonded = bonded;
    }
}

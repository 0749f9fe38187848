/*
 * Holds the supplier search settings and the period for a supplier purchase details report, as a
 * JAXB root object whose fields are bound directly.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.search.SupplierSearchConfiguration;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class SupplierPurchaseDetailsReportConfiguration extends
        AReportConfiguration {

    private SupplierSearchConfiguration config;

    private PeriodComplete period;

    /**
     * Kept for JAXB; it leaves config and period null.
     */
    public SupplierPurchaseDetailsReportConfiguration() {

    }

    /**
     * Fixes the report type to SUPPLIER_PURCHASE_DETAILS and the output format to XLSX, so only
     * the stylesheet varies; config and period stay null until they are set.
     */
    public SupplierPurchaseDetailsReportConfiguration(
            final ReportFileComplete stylesheet) {
        super(ReportTypeE.SUPPLIER_PURCHASE_DETAILS, ReportingOutputFormatE.XLSX, stylesheet);
    }

    public SupplierSearchConfiguration getConfig() {
        return this.config;
    }

    public void setConfig(final SupplierSearchConfiguration config) {
        this.config = config;
    }

    public PeriodComplete getPeriod() {
        return this.period;
    }

    public void setPeriod(final PeriodComplete period) {
        this.period = period;
    }

}

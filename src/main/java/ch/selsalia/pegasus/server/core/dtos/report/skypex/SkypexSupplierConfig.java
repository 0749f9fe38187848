/*
 * Carries the inputs of the SKYPEX_SUPPLIER report: a SupplierSearchConfiguration and a
 * PeriodComplete. Unlike the other Skypex configs here, it holds no UnitComplete map. Both fields
 * are bound directly by JAXB and stay null until set.
 */
package ch.selsalia.pegasus.server.core.dtos.report.skypex;

import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.report.AReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.dtos.search.SupplierSearchConfiguration;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class SkypexSupplierConfig extends AReportConfiguration {

    private SupplierSearchConfiguration supplierSearchConfig;

    private PeriodComplete period;

    /**
     * JAXB needs this no-argument constructor. It fixes the SKYPEX_SUPPLIER type and XLSX output,
     * and no setter here changes them.
     */
    public SkypexSupplierConfig() {
        super(ReportTypeE.SKYPEX_SUPPLIER, ReportingOutputFormatE.XLSX, null);
    }

    public SupplierSearchConfiguration getSupplierSearchConfig() {
        return supplierSearchConfig;
    }

    public void setSupplierSearchConfig(SupplierSearchConfiguration supplierSearchConfig) {
        this.supplierSearchConfig = supplierSearchConfig;
    }


    public PeriodComplete getPeriod() {
        return period;
    }
    
    
    public void setPeriod(PeriodComplete period) {
        this.period = period;
    }
}

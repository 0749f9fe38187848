/*
 * Carries the inputs of the SKYPEX_PO report: a PurchaseOrderSearchConfiguration held in poConfig,
 * a UnitComplete-keyed map, and a PeriodComplete. Every setter stores its argument as is, with no
 * checks or side effects, so each field is null until set.
 */
package ch.selsalia.pegasus.server.core.dtos.report.skypex;

import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.report.AReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.dtos.search.PurchaseOrderSearchConfiguration;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.Map;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class SkypexPurchaseOrderConfig extends AReportConfiguration {

    private PurchaseOrderSearchConfiguration poConfig;
    
    private Map<UnitComplete, String> map;

    private PeriodComplete period;

    /**
     * JAXB needs this no-argument constructor. It fixes the SKYPEX_PO type and XLSX output, which
     * nothing in this class changes afterward.
     */
    public SkypexPurchaseOrderConfig() {
        super(ReportTypeE.SKYPEX_PO, ReportingOutputFormatE.XLSX, null);
    }

    public PurchaseOrderSearchConfiguration getPoConfig() {
        return poConfig;
    }

    public void setPoConfig(PurchaseOrderSearchConfiguration poConfig) {
        this.poConfig = poConfig;
    }

    public Map<UnitComplete, String> getMap() {
        return map;
    }

    /**
     * The map is kept by reference, and lookups rely on UnitComplete's equals and hashCode.
     */
    public void setMap(Map<UnitComplete, String> map) {
        this.map = map;
    }

    public PeriodComplete getPeriod() {
        return period;
    }

    public void setPeriod(PeriodComplete period) {
        this.period = period;
    }
        
}

/*
 * Carries the inputs of the SKYPEX_CONTRACT report: an ArticlePriceContractSearchConfiguration
 * that selects the contracts, a UnitComplete-keyed map, and a PeriodComplete. It has the same
 * shape as SkypexArticleConfig, with a different search type and report type. JAXB binds the
 * fields directly, and each stays null until set.
 */
package ch.selsalia.pegasus.server.core.dtos.report.skypex;

import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.report.AReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.dtos.search.ArticlePriceContractSearchConfiguration;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.Map;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class SkypexContractConfig extends AReportConfiguration {

    private ArticlePriceContractSearchConfiguration contractSearchConfig;

    private Map<UnitComplete, String> map;

    private PeriodComplete period;

    /**
     * JAXB needs this no-argument constructor when unmarshalling. The report type and XLSX output
     * are fixed here, and no setter in this class changes them.
     */
    public SkypexContractConfig() {
        super(ReportTypeE.SKYPEX_CONTRACT, ReportingOutputFormatE.XLSX, null);
    }

    public ArticlePriceContractSearchConfiguration getContractSearchConfig() {
        return contractSearchConfig;
    }

    public void setContractSearchConfig(ArticlePriceContractSearchConfiguration contractSearchConfig) {
        this.contractSearchConfig = contractSearchConfig;
    }
    

    public Map<UnitComplete, String> getMap() {
        return map;
    }
    
    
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

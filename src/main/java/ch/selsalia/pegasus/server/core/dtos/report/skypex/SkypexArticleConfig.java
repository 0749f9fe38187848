/*
 * Carries the inputs of the SKYPEX_ARTICLE report: a BasicArticleSearchConfiguration that selects
 * the articles, a map keyed by UnitComplete, and a PeriodComplete, alongside what
 * AReportConfiguration holds. All three are unchecked properties that stay null until set. With
 * field-level JAXB access the fields are bound directly, so the getters and setters play no part
 * in XML conversion.
 */
package ch.selsalia.pegasus.server.core.dtos.report.skypex;

import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.report.AReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.dtos.search.BasicArticleSearchConfiguration;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.Map;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class SkypexArticleConfig extends AReportConfiguration {
    
    private BasicArticleSearchConfiguration articleSearchConfig;

    /**
     * Keys are matched through UnitComplete's equals and hashCode. The map is stored as passed and
     * not copied, so later changes made by the caller show up here.
     */
    private Map<UnitComplete, String> map;

    private PeriodComplete period;

    public SkypexArticleConfig() {
        super(ReportTypeE.SKYPEX_ARTICLE, ReportingOutputFormatE.XLSX, null);
    }
    
    
    public BasicArticleSearchConfiguration getArticleSearchConfig() {
        return articleSearchConfig;
    }
    
    
    public void setArticleSearchConfig(BasicArticleSearchConfiguration articleSearchConfig) {
        this.articleSearchConfig = articleSearchConfig;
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

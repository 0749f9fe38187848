/*
 * Holds the settings for a KPI analysis report: a complete period plus four optional Boolean
 * switches that JAXB reads and writes as XML attributes. The class extends the configuration base
 * that has no search, and it overrides that base's hooks so the report states no result limit and
 * no listed configuration entries. Because the switches are nullable Boolean attributes, an
 * attribute missing from the XML leaves the matching field null rather than false.
 */
package ch.selsalia.pegasus.server.core.dtos.report.analysis;

import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.report.AReportConfigurationWithoutSearch;
import ch.selsalia.pegasus.server.core.util.Tuple;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class KPIAnalysisReportConfiguration extends AReportConfigurationWithoutSearch {

    /**
     * Has no XML annotation, so field access makes JAXB bind it as a child element rather than an
     * attribute.
     */
    private PeriodComplete period;

    @XmlAttribute
    private Boolean includeHL1;
    @XmlAttribute
    private Boolean includeHL2;
    @XmlAttribute
    private Boolean includeReceive;

    @XmlAttribute
    private Boolean showDetails;

    public PeriodComplete getPeriod() {
        return period;
    }

    public void setPeriod(PeriodComplete period) {
        this.period = period;
    }

    @Override
    public Long getMaxResults() {
        // Always 0 whatever the period or switches hold; nothing here counts how many rows the
        // report will return.
        return 0l;
    }

    public Boolean getIncludeHL1() {
        return includeHL1;
    }

    public void setIncludeHL1(Boolean includeHL1) {
        this.includeHL1 = includeHL1;
    }

    public Boolean getIncludeHL2() {
        return includeHL2;
    }

    public void setIncludeHL2(Boolean includeHL2) {
        this.includeHL2 = includeHL2;
    }

    public Boolean getIncludeReceive() {
        return includeReceive;
    }

    public void setIncludeReceive(Boolean includeReceive) {
        this.includeReceive = includeReceive;
    }

    @Override
    public List<Tuple<String, Object>> getReportConfiguration() {
        List<Tuple<String, Object>> ret = new ArrayList<>();

        return ret;
    }

    @Override
    protected void getConfiguration(List<Tuple<String, Object>> list) {
    }

    public Boolean getShowDetails() {
        return showDetails;
    }

    public void setShowDetails(Boolean showDetails) {
        this.showDetails = showDetails;
    }
}

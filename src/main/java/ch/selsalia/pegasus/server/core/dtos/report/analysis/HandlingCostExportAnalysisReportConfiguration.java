/*
 * Configuration for the HandlingCost generic export analysis, which passes that type to the parent
 * constructor. It adds two boxed flags, written as XML attributes and reported as two rows by
 * getConfiguration.
 */
package ch.selsalia.pegasus.server.core.dtos.report.analysis;

import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericExportAnalysisReportConfiguration;
import ch.selsalia.pegasus.server.core.util.Tuple;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class HandlingCostExportAnalysisReportConfiguration extends GenericExportAnalysisReportConfiguration {

    @XmlAttribute
    private Boolean includeAllVariants;
    @XmlAttribute
    private Boolean includeCosts;

    /**
     * Defaults are all variants off and costs on. An XML document without these attributes keeps
     * those values, because JAXB builds the object through this constructor and sets only the
     * attributes it finds.
     */
    public HandlingCostExportAnalysisReportConfiguration() {
        super(GenericAnalysisReportType.HandlingCost);
        this.includeAllVariants = Boolean.valueOf(false);
        this.includeCosts = Boolean.valueOf(true);
    }

    public Boolean getIncludeAllVariants() {
        return this.includeAllVariants;
    }

    public void setIncludeAllVariants(Boolean includeAllVariants) {
        this.includeAllVariants = includeAllVariants;
    }

    public Boolean getIncludeCosts() {
        return this.includeCosts;
    }

    public void setIncludeCosts(Boolean includeCosts) {
        this.includeCosts = includeCosts;
    }

    /**
     * Appends Include All Variants and then Include Costs, in that order; a flag set to null is
     * passed through as a null value.
     */
    @Override
    protected void getConfiguration(List<Tuple<String, Object>> configuration) {
        configuration.add(new Tuple<String, Object>("Include All Variants", this.includeAllVariants));
        configuration.add(new Tuple<String, Object>("Include Costs", this.includeCosts));
    }

}

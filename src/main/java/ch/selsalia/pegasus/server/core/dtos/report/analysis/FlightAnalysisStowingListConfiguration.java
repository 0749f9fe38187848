/*
 * Holds the options for the flight analysis stowing list report as an XML-bound settings object
 * and converts them into a stowing list report configuration for flights. The Boolean flags are
 * stored as XML attributes, while the department and label color become child elements under field
 * access. The constructor fixes the report type to AnalysisStowingLists through the parent.
 * getConfiguration reads the current field values each time it builds a new PDF configuration.
 */
package ch.selsalia.pegasus.server.core.dtos.report.analysis;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ColorComplete;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.dtos.report.StowingListReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericExportAnalysisReportConfigurationWithStyleSheet;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class FlightAnalysisStowingListConfiguration extends GenericExportAnalysisReportConfigurationWithStyleSheet {

    @XmlAttribute
    private Boolean finalizePaxType;

    @XmlAttribute
    private Boolean includeGalleyMap;

    @XmlAttribute
    private Boolean includeCrewPax;

    @XmlAttribute
    private Boolean summarizeCrew;

    private CostCenterComplete department;

    private ColorComplete labelColor;

    /**
     * This flag is only stored and returned through its own accessors; getConfiguration does not
     * copy it into the built configuration.
     */
    @XmlAttribute
    private Boolean includeSealList;

    public FlightAnalysisStowingListConfiguration() {
        super(GenericAnalysisReportType.AnalysisStowingLists);
    }

    public Boolean getFinalizePaxType() {
        return finalizePaxType;
    }

    public void setFinalizePaxType(Boolean finalizePaxType) {
        this.finalizePaxType = finalizePaxType;
    }

    public Boolean getIncludeGalleyMap() {
        return includeGalleyMap;
    }

    public void setIncludeGalleyMap(Boolean includeGalleyMap) {
        this.includeGalleyMap = includeGalleyMap;
    }

    public Boolean getIncludeCrewPax() {
        return includeCrewPax;
    }

    public void setIncludeCrewPax(Boolean includeCrewPax) {
        this.includeCrewPax = includeCrewPax;
    }

    public Boolean getSummarizeCrew() {
        return summarizeCrew;
    }

    public void setSummarizeCrew(Boolean summarizeCrew) {
        this.summarizeCrew = summarizeCrew;
    }

    public CostCenterComplete getDepartment() {
        return department;
    }

    public void setDepartment(CostCenterComplete department) {
        this.department = department;
    }

    public ColorComplete getLabelColor() {
        return labelColor;
    }

    public void setLabelColor(ColorComplete labelColor) {
        this.labelColor = labelColor;
    }

    /**
     * Builds a new STOWINGLIST_REPORT configuration in PDF on every call. The second type
     * parameter is a wildcard, so callers get no specific leg type from this result.
     */
    public StowingListReportConfiguration<FlightReference, ?> getConfiguration() {
        StowingListReportConfiguration<FlightReference, ?> config = new StowingListReportConfiguration<>(
                ReportTypeE.STOWINGLIST_REPORT,
                ReportingOutputFormatE.PDF, null);
        config.setDepartment(getDepartment());
        // differentOnly is always false here, because this class has no field for it, unlike the
        // labels configuration.
        config.setDifferentOnly(false);
        // The names differ between the two objects: finalizePaxType feeds setFinalizeFlight and
        // includeCrewPax feeds setIncludeCrewPaxes. Null flags are passed on as null.
        config.setFinalizeFlight(getFinalizePaxType());
        config.setIncludeCrewPaxes(getIncludeCrewPax());
        config.setLabelColor(getLabelColor());
        config.setIncludeGalleyMap(getIncludeGalleyMap());
        config.setSummarizeCrew(getSummarizeCrew());
        return config;
    }

    public void setIncludeSealList(Boolean includeSealList) {
        this.includeSealList = includeSealList;
    }

    public Boolean getIncludeSealList() {
        return includeSealList;
    }
}

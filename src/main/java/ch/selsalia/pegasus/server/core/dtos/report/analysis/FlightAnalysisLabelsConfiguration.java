/*
 * Holds the options for the flight analysis label report as an XML-bound settings object and turns
 * them into a label report configuration for flights. The four Boolean flags are written as XML
 * attributes, while the department, label color and time period become child elements, because
 * field access binds every field. The constructor fixes the report type to AnalysisLabels through
 * the parent. getConfig reads the stored fields on each call to build a new PDF label
 * configuration, so setter changes only affect configurations built afterwards.
 */
package ch.selsalia.pegasus.server.core.dtos.report.analysis;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ColorComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TimestampPeriodComplete;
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
public class FlightAnalysisLabelsConfiguration extends GenericExportAnalysisReportConfigurationWithStyleSheet {

    /**
     * These boxed flags are null when the attribute is absent from the XML. getConfig passes
     * regularLabel, spmlLabel and differentOnly through unchanged, nulls included.
     */
    @XmlAttribute
    private Boolean regularLabel;

    @XmlAttribute
    private Boolean spmlLabel;

    @XmlAttribute
    private Boolean differentOnly;

    @XmlAttribute
    private Boolean hideEmpty;

    private CostCenterComplete department;

    private ColorComplete labelColor;

    /**
     * getConfig does not read this period.
     */
    private TimestampPeriodComplete timePeriod;

    public FlightAnalysisLabelsConfiguration() {
        super(GenericAnalysisReportType.AnalysisLabels);
    }

    public Boolean getRegularLabel() {
        return regularLabel;
    }

    public void setRegularLabel(Boolean regularLabel) {
        this.regularLabel = regularLabel;
    }

    public Boolean getSpmlLabel() {
        return spmlLabel;
    }

    public void setSpmlLabel(Boolean spmlLabel) {
        this.spmlLabel = spmlLabel;
    }

    public Boolean getDifferentOnly() {
        return differentOnly;
    }

    public void setDifferentOnly(Boolean differentOnly) {
        this.differentOnly = differentOnly;
    }

    public Boolean getHideEmpty() {
        return hideEmpty;
    }

    public void setHideEmpty(Boolean hideEmpty) {
        this.hideEmpty = hideEmpty;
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
     * Builds a new configuration on every call, with report type LABEL and PDF output. The third
     * constructor argument is passed as null.
     */
    public StowingListReportConfiguration<FlightReference, FlightLegComplete> getConfig() {
        StowingListReportConfiguration<FlightReference, FlightLegComplete> config = new StowingListReportConfiguration<>(
                ReportTypeE.LABEL, ReportingOutputFormatE.PDF,
                null);
        config.setRegularLabel(getRegularLabel());
        config.setSpmlLabel(getSpmlLabel());
        config.setDifferentOnly(getDifferentOnly());
        config.setLabelColor(getLabelColor());
        config.setDepartment(getDepartment());
        // hideEmpty is inverted, and null counts as not hiding. Null or false gives
        // labelWithContents true, and only Boolean.TRUE gives false.
        config.setLabelWithContents(!Boolean.TRUE.equals(getHideEmpty()));
        return config;
    }

    public void setTimePeriod(TimestampPeriodComplete timePeriod) {
        this.timePeriod = timePeriod;
    }

    public TimestampPeriodComplete getTimePeriod() {
        return timePeriod;
    }
}

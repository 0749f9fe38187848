/*
 * Abstract JAXB-mapped base for flight analysis report configurations. It adds one piece of state
 * to the generic report configuration: which flight analysis kind it is. Field access makes JAXB
 * read and write reportType directly. @XmlSeeAlso names the two subclasses, so a JAXB context
 * built from this base can also bind them.
 */
package ch.selsalia.pegasus.server.core.dtos.report.analysis;

import ch.selsalia.pegasus.server.core.dtos.report.AGenericReportConfiguration;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@XmlSeeAlso({ FlightMatdispoAnalysisReportConfiguration.class, FlightPaxChangeAnalysisReportConfiguration.class })
public abstract class AFlightReportConfiguration extends AGenericReportConfiguration {

    public enum FlightAnalysisReportType {
        Matdispo,
        PaxChange
    };

    private FlightAnalysisReportType reportType;

    // No-arg constructor for JAXB; reportType stays null until set or unmarshalled.
    public AFlightReportConfiguration() {

    }

    public AFlightReportConfiguration(FlightAnalysisReportType type) {
        this.reportType = type;
    }

    public FlightAnalysisReportType getReportType() {
        return this.reportType;
    }

    public void setReportType(FlightAnalysisReportType reportType) {
        this.reportType = reportType;
    }
}

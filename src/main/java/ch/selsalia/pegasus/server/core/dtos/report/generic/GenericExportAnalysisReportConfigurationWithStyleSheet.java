/*
 * Extends the generic analysis configuration with a ReportFileComplete reference. Through
 * XmlSeeAlso it also registers the flight analysis sheet, label, stowing-list and delivery-slip
 * configuration subclasses with JAXB, so a value typed as this class can carry any of them.
 */
package ch.selsalia.pegasus.server.core.dtos.report.generic;

import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.FlightAnalysisAllergenInfoSheetsConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.FlightAnalysisCheckerSheetsConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.FlightAnalysisCustomsSupplySheetsConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.FlightAnalysisLabelsConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.FlightAnalysisStowingListConfiguration;
import ch.selsalia.pegasus.server.core.general.IUniversal;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;

/**
 * FlightAnalysisDeliverySlipsConfiguration has no import, so it resolves from this same package.
 * The parent class lists this class in its own XmlSeeAlso, which chains these subclasses into the
 * parent's context.
 */
@XmlRootElement
@XmlAccessorType (XmlAccessType.FIELD)
@XmlSeeAlso ({ FlightAnalysisAllergenInfoSheetsConfiguration.class, FlightAnalysisCustomsSupplySheetsConfiguration.class, FlightAnalysisLabelsConfiguration.class, FlightAnalysisStowingListConfiguration.class, FlightAnalysisCheckerSheetsConfiguration.class, FlightAnalysisDeliverySlipsConfiguration.class })
public class GenericExportAnalysisReportConfigurationWithStyleSheet<T extends IUniversal> extends GenericExportAnalysisReportConfiguration {

    private ReportFileComplete reportFile;

    public GenericExportAnalysisReportConfigurationWithStyleSheet() {
        super();
    }

    // Sets only the report type; the format, stylesheet and report file stay null until their
    // setters run.
    public GenericExportAnalysisReportConfigurationWithStyleSheet(GenericAnalysisReportType type) {
        super(type);
    }

    public ReportFileComplete getReportFile() {
        return reportFile;
    }

    public void setReportFile(ReportFileComplete reportFile) {
        this.reportFile = reportFile;
    }

}

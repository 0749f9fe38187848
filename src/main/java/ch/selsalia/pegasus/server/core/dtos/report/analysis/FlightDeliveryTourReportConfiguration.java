/*
 * Adds no options of its own. It binds to XML as its own root element, and the constructor fixes
 * the report type to FlightDeliveryTour through the parent.
 */
package ch.selsalia.pegasus.server.core.dtos.report.analysis;

import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericExportAnalysisReportConfiguration;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class FlightDeliveryTourReportConfiguration extends GenericExportAnalysisReportConfiguration {

    public FlightDeliveryTourReportConfiguration() {
        super(GenericAnalysisReportType.FlightDeliveryTour);
    }

}

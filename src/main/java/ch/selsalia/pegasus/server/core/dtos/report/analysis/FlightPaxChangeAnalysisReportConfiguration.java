/*
 * Configuration for the PaxChange flight analysis report; it has no fields of its own, binds to
 * XML by field access and adds no configuration rows.
 */
package ch.selsalia.pegasus.server.core.dtos.report.analysis;

import ch.selsalia.pegasus.server.core.util.Tuple;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class FlightPaxChangeAnalysisReportConfiguration extends AFlightReportConfiguration {

    public FlightPaxChangeAnalysisReportConfiguration() {
        super(FlightAnalysisReportType.PaxChange);
    }

    /**
     * Leaves the list unchanged, so this report adds no rows of its own.
     */
    @Override
    protected void getConfiguration(List<Tuple<String, Object>> configuration) {

    }

}

/*
 * Configures the sales-on-board predefined seals report for a single flight. The flight reference
 * is the only state it adds to the base report configuration, and JAXB serializes it directly from
 * the field.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class SalesOnBoardPredefinedSealsReportConfiguration extends AReportConfiguration {
	
	private FlightReference flight;

	public SalesOnBoardPredefinedSealsReportConfiguration() {
		// Fixes the report type and PDF output with no stylesheet, so only the flight is left for
		// the caller to set.
		super(ReportTypeE.SOB_PREDEFINED_SEALS, ReportingOutputFormatE.PDF, null);
	}

	public FlightReference getFlight() {
		return flight;
	}

	public void setFlight(FlightReference flight) {
		this.flight = flight;
	}
	
	
	
}

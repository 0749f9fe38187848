/*
 * Configures a sales-on-board seals report for a single flight. It holds just the flight reference
 * on top of the base configuration, serialized through JAXB field access.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class SalesOnBoardSealsReportConfiguration extends AReportConfiguration {
	
	private FlightReference flight;

	public SalesOnBoardSealsReportConfiguration() {
		// Every instance starts with PDF output and no stylesheet; only the flight is left for the
		// caller to set.
		super(ReportTypeE.SOB_PREDEFINED_SEALS, ReportingOutputFormatE.PDF, null);
	}

	public FlightReference getFlight() {
		return flight;
	}

	public void setFlight(FlightReference flight) {
		this.flight = flight;
	}
	

}

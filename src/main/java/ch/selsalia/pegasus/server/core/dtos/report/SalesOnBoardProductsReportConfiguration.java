/*
 * Configures the sales-on-board products report for one flight. It adds only a flight reference to
 * the base configuration and exchanges it through JAXB field access.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class SalesOnBoardProductsReportConfiguration extends AReportConfiguration {
	
	private FlightReference flight;
	
	public SalesOnBoardProductsReportConfiguration() {
		// The report type, PDF output and a null stylesheet are set here for every instance.
		super(ReportTypeE.SOB_PRODUCTS, ReportingOutputFormatE.PDF, null);
	}

	public FlightReference getFlight() {
		return flight;
	}

	public void setFlight(FlightReference flight) {
		this.flight = flight;
	}
}

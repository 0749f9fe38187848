/*
 * Holds a flight selection for a report: one flight reference plus a list of flights. Unlike the
 * classes beside it, it extends AReportConfiguration directly, and its constructor passes
 * SOB_SUMMARY, PDF and no stylesheet.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class FlightCustomsSupplySheetReportConfiguration extends AReportConfiguration {

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private FlightReference flight;

	/**
	 * flights carries no ClientLogicNodeMode annotation, unlike flight. The constructor creates it
	 * as an empty list, and setFlights later replaces the reference with the caller's own list,
	 * which may be null.
	 */
	private List<FlightReference> flights;

	public FlightCustomsSupplySheetReportConfiguration() {
		super(ReportTypeE.SOB_SUMMARY, ReportingOutputFormatE.PDF, null);
		flights = new ArrayList<>();
	}

	public FlightReference getFlight() {
		return flight;
	}

	public void setFlight(FlightReference flightReference) {
		this.flight = flightReference;
	}

	public List<FlightReference> getFlights() {
		return flights;
	}

	public void setFlights(List<FlightReference> flights) {
		this.flights = flights;
	}

}

/*
 * Configures a sales-on-board summary report for one flight. It keeps a flight reference on top of
 * the base report configuration and exchanges it through JAXB field access.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class SalesOnBoardSummaryReportConfiguration extends AReportConfiguration {
	
	/**
	 * The only flight field in these configurations that carries a ClientLogicNodeMode annotation,
	 * set here to PROXYNODE.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private FlightReference flight;

	public SalesOnBoardSummaryReportConfiguration() {
		super(ReportTypeE.FLIGHT_CUSTOMS_SHEET, ReportingOutputFormatE.PDF, null);
	}

	public FlightReference getFlight() {
		return flight;
	}

	/**
	 * The parameter is named differently from the field but is stored unchanged, including null.
	 */
	public void setFlight(FlightReference flightReference) {
		this.flight = flightReference;
	}
	

}

/*
 * Configures the sales-on-board discrepancy overview for one flight, always as a PDF with no
 * stylesheet given at construction. JAXB writes the flight as an element and includeProductUsage
 * as an XML attribute.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class SalesOnBoardDiscrepancyOverviewReportConfiguration extends AReportConfiguration {

	private FlightReference flight;

	/**
	 * Defaults to false, unlike the reconciliation overview. Because the type is boxed, the setter
	 * can still store null.
	 */
	@XmlAttribute
	private Boolean includeProductUsage = false;
	
	public SalesOnBoardDiscrepancyOverviewReportConfiguration() {
		super(ReportTypeE.SOB_DISCREPANCY_OVERVIEW, ReportingOutputFormatE.PDF, null);
	}

	public FlightReference getFlight() {
		return flight;
	}

	public void setFlight(FlightReference flight) {
		this.flight = flight;
	}

	public Boolean getIncludeProductUsage() {
		return includeProductUsage;
	}

	public void setIncludeProductUsage(Boolean includeProductUsage) {
		this.includeProductUsage = includeProductUsage;
	}
	
	
	
}

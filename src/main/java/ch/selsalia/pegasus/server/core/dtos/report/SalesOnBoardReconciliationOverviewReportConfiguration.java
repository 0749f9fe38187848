/*
 * Configures the sales-on-board reconciliation overview for one flight, as a PDF with no
 * stylesheet. It has the same shape as the discrepancy overview configuration: the flight is an
 * element and includeProductUsage is an XML attribute.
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
public class SalesOnBoardReconciliationOverviewReportConfiguration extends AReportConfiguration {

	private FlightReference flight;

	/**
	 * Defaults to true, the opposite of the discrepancy overview. The boxed type still allows null
	 * through the setter.
	 */
	@XmlAttribute
	private Boolean includeProductUsage = true;
	
	public SalesOnBoardReconciliationOverviewReportConfiguration() {
		super(ReportTypeE.SOB_RECONCILIATION_OVERVIEW, ReportingOutputFormatE.PDF, null);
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

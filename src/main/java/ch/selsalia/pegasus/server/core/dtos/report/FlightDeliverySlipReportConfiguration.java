/*
 * A JAXB-bound delivery slip configuration that fixes the superclass type parameters to
 * FlightReference and FlightLegComplete and adds no fields of its own; both constructors only
 * delegate to the superclass.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class FlightDeliverySlipReportConfiguration
        extends DeliverySlipReportConfiguration<FlightReference, FlightLegComplete> {

	public FlightDeliverySlipReportConfiguration() {
		super();
	}

	/**
	 * Passes the arguments on unchanged, in order: report type, output format and stylesheet.
	 */
	public FlightDeliverySlipReportConfiguration(ReportTypeE deliveryslip, ReportingOutputFormatE pdf,
			ReportFileComplete styleSheet) {
		super(deliveryslip, pdf, styleSheet);
	}

}

/*
 * Fixes the generic parameters of DeliverySlipReportConfiguration to flight-schedule references
 * and complete legs, so flight-schedule delivery slips can be marshalled as a JAXB root element
 * through field access.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleLegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleReference;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class FlightScheduleDeliverySlipReportConfiguration
	extends DeliverySlipReportConfiguration<FlightScheduleReference, FlightScheduleLegComplete> {

	/**
	 * JAXB needs this no-argument constructor to create instances while unmarshalling.
	 */
	public FlightScheduleDeliverySlipReportConfiguration() {
		super();
	}

	/**
	 * Despite the parameter names, any report type, output format and stylesheet given here are
	 * passed to the superclass unchanged.
	 */
	public FlightScheduleDeliverySlipReportConfiguration(
		ReportTypeE deliveryslip, ReportingOutputFormatE pdf, ReportFileComplete file
	) {
		super(deliveryslip, pdf, file);
	}
}

/*
 * Holds the settings for a sales-on-board delivery slip. It binds the generic delivery slip
 * configuration to flight references and full flight legs, and adds a currency that JAXB reads and
 * writes straight from the private field.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyComplete;
import ch.selsalia.pegasus.server.core.dtos.util.SalesOnBoardReportStateE;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class SOBDeliverySlipReportConfiguration extends DeliverySlipReportConfiguration<FlightReference, FlightLegComplete> {
	
	private CurrencyComplete currency;
	
	
	/**
	 * Leaves sobState at whatever the superclass sets, so an object JAXB unmarshals through this
	 * constructor does not get the SOB-only filter forced on it.
	 */
	public SOBDeliverySlipReportConfiguration() {
	}


	public SOBDeliverySlipReportConfiguration(ReportTypeE reportType, ReportingOutputFormatE format, ReportFileComplete stylesheet) {
		super(reportType, format, stylesheet);
		// Runs after super(), so it overrides any sobState the base constructor might assign.
		setSobState(SalesOnBoardReportStateE.ONLY_SOB_PRODUCTS);
	}


	public CurrencyComplete getCurrency() {
		return currency;
	}
	
	public void setCurrency(CurrencyComplete cur) {
		this.currency = cur;
	}
	
}

/*
 * Report configuration that adds a single customer to the common settings, with the report type,
 * format and stylesheet chosen by the caller rather than fixed.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class CustomerReportConfiguration extends AReportConfiguration {

	private CustomerLight customer;

	/**
	 * Used by JAXB; leaves customer null and the common settings to the base class.
	 */
	public CustomerReportConfiguration() {
		super();
	}

	public CustomerReportConfiguration(ReportTypeE reportType, ReportingOutputFormatE format, ReportFileComplete stylesheet) {
		super(reportType, format, stylesheet);
	}

	public CustomerLight getCustomer() {
		return customer;
	}

	public void setCustomer(CustomerLight customer) {
		this.customer = customer;
	}
}

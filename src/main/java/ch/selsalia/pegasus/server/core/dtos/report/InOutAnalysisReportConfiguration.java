/*
 * In/out analysis configuration that adds an end date to the inventory-details settings it
 * inherits, marshalled by JAXB through field access.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Timestamp;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class InOutAnalysisReportConfiguration
	extends InventoryDetailsReportConfiguration {

	@XmlJavaTypeAdapter(SqlTimestampAdapter.class)
	private Timestamp endDate;

	/**
	 * Empty no-argument constructor, so JAXB can create instances; the superclass settings stay at
	 * their defaults.
	 */
	public InOutAnalysisReportConfiguration() {

	}

	/**
	 * Shortcut that fixes the report type to IN_OUT and the output format to PDF, leaving only the
	 * stylesheet to choose.
	 */
	public InOutAnalysisReportConfiguration(ReportFileComplete stylesheet) {
		super(ReportTypeE.IN_OUT, ReportingOutputFormatE.PDF, stylesheet);
	}

	public InOutAnalysisReportConfiguration(
		ReportTypeE reportType, ReportingOutputFormatE format, ReportFileComplete stylesheet
	) {
		super(reportType, format, stylesheet);
	}

	public Timestamp getEndDate() {
		return endDate;
	}

	public void setEndDate(Timestamp endDate) {
		this.endDate = endDate;
	}

}

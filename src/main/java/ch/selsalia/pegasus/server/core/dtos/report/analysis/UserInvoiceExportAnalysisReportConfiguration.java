/*
 * Configuration for a user licence invoice export, fixed to the UserLicenseInvoice generic type
 * and the USER_LICENSE_INVOICE report type. The no-argument constructor chooses XLSX output, and
 * the other lets the caller choose the format. The class carries a date range and two amounts kept
 * as strings. getConfiguration appends all four to the base class's list in the order start date,
 * end date, full-user amount, mobile-user amount.
 */
package ch.selsalia.pegasus.server.core.dtos.report.analysis;

import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericExportAnalysisReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlDateAdapter;
import ch.selsalia.pegasus.server.core.util.Tuple;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Date;
import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class UserInvoiceExportAnalysisReportConfiguration extends GenericExportAnalysisReportConfiguration {

	/**
	 * Nothing here orders the two dates; any pair is stored and listed as given, including null.
	 */
	@XmlJavaTypeAdapter(SqlDateAdapter.class)
	private Date startDate;

	@XmlJavaTypeAdapter(SqlDateAdapter.class)
	private Date endDate;

	/**
	 * Kept as a String, so an amount such as "120.00" passes through unparsed and is listed
	 * exactly as received; nothing here checks that it is numeric.
	 */
	@XmlAttribute
	private String amountFullUser;
	@XmlAttribute
	private String amountMobileUser;

	/**
	 * The no-argument form, which JAXB can use when unmarshalling, sets the output format to XLSX.
	 */
	public UserInvoiceExportAnalysisReportConfiguration() {
		super(GenericAnalysisReportType.UserLicenseInvoice, ReportingOutputFormatE.XLSX,
				ReportTypeE.USER_LICENSE_INVOICE);
	}

	/**
	 * Uses the same two report types as the default constructor; only the output format changes,
	 * and it is passed to the base class without a check here.
	 */
	public UserInvoiceExportAnalysisReportConfiguration(ReportingOutputFormatE reportFormatType) {
		super(GenericAnalysisReportType.UserLicenseInvoice, reportFormatType, ReportTypeE.USER_LICENSE_INVOICE);
	}

	@Override
	protected void getConfiguration(List<Tuple<String, Object>> list) {
		// The dates and amounts are added without formatting, so unset fields appear as null
		// values under their literal labels.
		list.add(new Tuple<String, Object>("start Date", this.startDate));
		list.add(new Tuple<String, Object>("end Date", this.endDate));
		list.add(new Tuple<String, Object>("amount per Year per User", this.amountFullUser));
		list.add(new Tuple<String, Object>("amount mobile user per year", this.amountMobileUser));
	}

	/**
	 * @return the startDate
	 */
	public Date getStartDate() {
		return this.startDate;
	}

	/**
	 * @param startDate
	 *                  the startDate to set
	 */
	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	/**
	 * @return the endDate
	 */
	public Date getEndDate() {
		return this.endDate;
	}

	/**
	 * @param endDate
	 *                the endDate to set
	 */
	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	/**
	 * @return the amountFullUser
	 */
	public String getAmountFullUser() {
		return this.amountFullUser;
	}

	/**
	 * @param amountFullUser
	 *                       the amountFullUser to set
	 */
	public void setAmountFullUser(String amountFullUser) {
		this.amountFullUser = amountFullUser;
	}

	/**
	 * @return the amountMobileUser
	 */
	public String getAmountMobileUser() {
		return this.amountMobileUser;
	}

	/**
	 * @param amountMobileUser
	 *                         the amountMobileUser to set
	 */
	public void setAmountMobileUser(String amountMobileUser) {
		this.amountMobileUser = amountMobileUser;
	}

}

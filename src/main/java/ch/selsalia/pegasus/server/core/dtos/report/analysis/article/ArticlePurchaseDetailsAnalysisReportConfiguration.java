/*
 * Settings for the ArticlePurchaseDetails report, which adds a customer data flag to the same
 * period and supplier fields used by the ABC configuration; getConfiguration lists all four
 * fields.
 */
package ch.selsalia.pegasus.server.core.dtos.report.analysis.article;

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
public class ArticlePurchaseDetailsAnalysisReportConfiguration extends ABasicArticleReportConfiguration {

	/**
	 * A primitive flag, so it defaults to false and is written to the XML even when false.
	 */
	private boolean includeCustomerData;

	/**
	 * Both dates pass through SqlDateAdapter and may each be null independently of the other.
	 */
	@XmlJavaTypeAdapter(value = SqlDateAdapter.class)
	private Date periodStartDate;

	@XmlJavaTypeAdapter(value = SqlDateAdapter.class)
	private Date periodEndDate;

	/**
	 * An XML attribute held as Long, so leaving it out of the XML keeps it null.
	 */
	@XmlAttribute
	private Long supplierID;

	/**
	 * Fixes the report type to ArticlePurchaseDetails; the flag starts false and the other fields
	 * start null.
	 */
	public ArticlePurchaseDetailsAnalysisReportConfiguration() {
		super(BasicArticleAnalysisReportType.ArticlePurchaseDetails);
	}

	/**
	 * @return the includeCustomerData
	 */
	public boolean getIncludeCustomerData() {
		return this.includeCustomerData;
	}

	/**
	 * @param includeCustomerData the includeCustomerData to set
	 */
	public void setIncludeCustomerData(boolean includeCustomerData) {
		this.includeCustomerData = includeCustomerData;
	}

	/**
	 * @return the supplierID
	 */
	public Long getSupplierID() {
		return this.supplierID;
	}

	/**
	 * @param supplierID the supplierID to set
	 */
	public void setSupplierID(Long supplierID) {
		this.supplierID = supplierID;
	}

	/**
	 * @return the periodStartDate
	 */
	public Date getPeriodStartDate() {
		return this.periodStartDate;
	}

	/**
	 * @param periodStartDate the periodStartDate to set
	 */
	public void setPeriodStartDate(Date periodStartDate) {
		this.periodStartDate = periodStartDate;
	}

	/**
	 * @return the periodEndDate
	 */
	public Date getPeriodEndDate() {
		return this.periodEndDate;
	}

	/**
	 * @param periodEndDate the periodEndDate to set
	 */
	public void setPeriodEndDate(Date periodEndDate) {
		this.periodEndDate = periodEndDate;
	}

	/**
	 * {@inheritDoc}
	 * 
	 */
	@Override
	protected void getConfiguration(List<Tuple<String, Object>> list) {
		// Appends four entries with the customer data flag first, so an untouched configuration
		// yields Include Customer Data/false followed by three entries holding null values.
		list.add(new Tuple<>("Include Customer Data", this.includeCustomerData));
		list.add(new Tuple<>("Period Start", this.periodStartDate));
		list.add(new Tuple<>("Period End", this.periodEndDate));
		list.add(new Tuple<>("Supplier ID", this.supplierID));
	}

}

/*
 * Settings for the ArticlePurchaseABC report: a period given by separate start and end dates plus
 * an optional supplier ID, all listed by getConfiguration.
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
public class ArticlePurchaseABCAnalysisReportConfiguration extends ABasicArticleReportConfiguration {

	/**
	 * Both period dates are converted by SqlDateAdapter and set separately through their own
	 * setters, so either may be null on its own.
	 */
	@XmlJavaTypeAdapter(value = SqlDateAdapter.class)
	private Date periodStartDate;

	@XmlJavaTypeAdapter(value = SqlDateAdapter.class)
	private Date periodEndDate;

	/**
	 * Written as an XML attribute; held as Long so that an absent attribute stays null, and that
	 * null is passed on as the Supplier ID value.
	 */
	@XmlAttribute
	private Long supplierID;

	/**
	 * Fixes the report type to ArticlePurchaseABC; all three fields start null.
	 */
	public ArticlePurchaseABCAnalysisReportConfiguration() {
		super(BasicArticleAnalysisReportType.ArticlePurchaseABC);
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
		// Appends three entries in the order start, end, supplier, so a supplier ID of 42 gives
		// the pair Supplier ID/42 as the last entry.
		list.add(new Tuple<>("Period Start", this.periodStartDate));
		list.add(new Tuple<>("Period End", this.periodEndDate));
		list.add(new Tuple<>("Supplier ID", this.supplierID));
	}

}

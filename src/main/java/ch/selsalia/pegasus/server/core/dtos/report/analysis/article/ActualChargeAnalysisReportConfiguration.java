/*
 * Settings for the ActualCharge report: two inclusion flags and a period, which getConfiguration
 * turns into four labelled entries.
 */
package ch.selsalia.pegasus.server.core.dtos.report.analysis.article;

import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.util.Tuple;

import java.util.List;

public class ActualChargeAnalysisReportConfiguration extends ABasicArticleReportConfiguration {

	private boolean includeCustomerData;
	private boolean includeHasStock;
	private PeriodComplete period;

	/**
	 * Fixes the report type to ActualCharge; the boolean flags start false and period starts null.
	 */
	public ActualChargeAnalysisReportConfiguration() {
		super(BasicArticleAnalysisReportType.ActualCharge);
	}

	/**
	 * {@inheritDoc}
	 * 
	 */
	@Override
	protected void getConfiguration(List<Tuple<String, Object>> list) {
		// Appends label/value pairs in this order; period must be set beforehand, since its start
		// and end dates are read without a null check and a null period throws
		// NullPointerException.
		list.add(new Tuple<>("Include Customer Data", this.includeCustomerData));
		list.add(new Tuple<>("Include Has Stock", this.includeHasStock));
		list.add(new Tuple<>("From", this.period.getStartDate()));
		list.add(new Tuple<>("To", this.period.getEndDate()));

	}

	/**
	 * @return the period
	 */
	public PeriodComplete getPeriod() {
		return this.period;
	}

	/**
	 * @param period the period to set
	 */
	public void setPeriod(PeriodComplete period) {
		this.period = period;
	}

	/**
	 * @return the includeHasStock
	 */
	public boolean getIncludeHasStock() {
		return this.includeHasStock;
	}

	/**
	 * @param includeHasStock the includeHasStock to set
	 */
	public void setIncludeHasStock(boolean includeHasStock) {
		this.includeHasStock = includeHasStock;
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

}

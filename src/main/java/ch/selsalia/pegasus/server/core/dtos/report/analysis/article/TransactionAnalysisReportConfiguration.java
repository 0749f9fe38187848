/*
 * Holds the period bounds and two flags for the transaction analysis report. The constructor fixes
 * the Transaction report type in the base class, and the setters fill the fields. getConfiguration
 * hands all four values to a caller-supplied list as label/value pairs. JAXB binds the fields
 * directly and converts each timestamp through SqlTimestampAdapter.
 */
package ch.selsalia.pegasus.server.core.dtos.report.analysis.article;

import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.core.util.Tuple;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Timestamp;
import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class TransactionAnalysisReportConfiguration extends ABasicArticleReportConfiguration {

	/**
	 * Primitive flags default to false, so a new configuration, or one unmarshalled without these
	 * elements, reports both flags as false.
	 */
	private boolean includeCustomerData;
	/**
	 * The start and end bounds are independent. Nothing here checks that either is set or that the
	 * start comes before the end.
	 */
	@XmlJavaTypeAdapter(SqlTimestampAdapter.class)
	private Timestamp periodStartDate;
	@XmlJavaTypeAdapter(SqlTimestampAdapter.class)
	private Timestamp periodEndDate;
	private boolean includeIrregularity;

	public TransactionAnalysisReportConfiguration() {
		super(BasicArticleAnalysisReportType.Transaction);
	}

	public boolean getIncludeCustomerData() {
		return this.includeCustomerData;
	}

	public void setIncludeCustomerData(boolean includeCustomerData) {
		this.includeCustomerData = includeCustomerData;
	}

	public Timestamp getPeriodStartDate() {
		return this.periodStartDate;
	}

	public void setPeriodStartDate(Timestamp periodStartDate) {
		this.periodStartDate = periodStartDate;
	}

	public Timestamp getPeriodEndDate() {
		return this.periodEndDate;
	}

	public void setPeriodEndDate(Timestamp periodEndDate) {
		this.periodEndDate = periodEndDate;
	}

	/**
	 * Appends the flags first and then the period bounds, always in this order, and an unset bound
	 * gives a null value. For example, with only the start set, the list gains ("include Customer
	 * Data", false), ("include Irregularity", false), ("Period Start", start) and ("Period End",
	 * null).
	 */
	@Override
	protected void getConfiguration(List<Tuple<String, Object>> configuration) {
		configuration.add(new Tuple<String, Object>("include Customer Data", this.includeCustomerData));
		configuration.add(new Tuple<String, Object>("include Irregularity", this.includeIrregularity));
		configuration.add(new Tuple<String, Object>("Period Start", this.periodStartDate));
		configuration.add(new Tuple<String, Object>("Period End", this.periodEndDate));
	}

	public boolean isIncludeIrregularity() {
		return this.includeIrregularity;
	}

	public void setIncludeIrregularity(boolean includeIrregularity) {
		this.includeIrregularity = includeIrregularity;
	}

}

/*
 * Search-based report configuration whose search criteria are a
 * StockTransactionSearchConfiguration, so the inherited getSearchConfig and setSearchConfig work
 * with that type. It also holds a timestamp period, an optional customer and article charge, and
 * Boolean flags for grouping, irregularities, flight-only display and customer data. Unlike
 * StockReportConfiguration, its no-argument constructor sets no report type or format. Those come
 * from the three-argument constructor or stay as the base class leaves them.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TimestampPeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.search.StockTransactionSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeLight;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class StockTransactionSearchReportConfiguration
		extends SearchReportConfiguration<StockTransactionSearchConfiguration> {

	/**
	 * groupByType and includeCustomerData default to false. includeIrregularity,
	 * includeHistoryIrregularity and showFlightOnly have no default and read as null until set, so
	 * callers unboxing them must handle null.
	 */
	@XmlAttribute
	private Boolean groupByType = false;

	@XmlAttribute
	private Boolean includeIrregularity;

	@XmlAttribute
	private Boolean includeHistoryIrregularity;

	@XmlAttribute
	private Boolean showFlightOnly;

	@XmlAttribute
	private Boolean includeCustomerData = false;

	private TimestampPeriodComplete period;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private CustomerLight customer;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private ArticleChargeLight charge;

	public StockTransactionSearchReportConfiguration() {

	}

	public StockTransactionSearchReportConfiguration(final ReportTypeE reportType,
			final ReportingOutputFormatE format,
			final ReportFileComplete stylesheet) {
		super(reportType, format, stylesheet);
	}

	public TimestampPeriodComplete getPeriod() {
		return this.period;
	}

	public void setPeriod(final TimestampPeriodComplete period) {
		this.period = period;
	}

	public Boolean getIncludeCustomerData() {
		return this.includeCustomerData;
	}

	public void setIncludeCustomerData(final Boolean includeCustomerData) {
		this.includeCustomerData = includeCustomerData;
	}

	public Boolean getIncludeIrregularity() {
		return this.includeIrregularity;
	}

	public void setIncludeIrregularity(final Boolean includeIrregularity) {
		this.includeIrregularity = includeIrregularity;
	}

	public Boolean getShowFlightOnly() {
		return this.showFlightOnly;
	}

	public void setShowFlightOnly(final Boolean showFlightOnly) {
		this.showFlightOnly = showFlightOnly;
	}

	public Boolean getGroupByType() {
		return this.groupByType;
	}

	public void setGroupByType(final Boolean groupByType) {
		this.groupByType = groupByType;
	}

	public CustomerLight getCustomer() {
		return this.customer;
	}

	public void setCustomer(final CustomerLight customer) {
		this.customer = customer;
	}

	public Boolean getIncludeHistoryIrregularity() {
		return this.includeHistoryIrregularity;
	}

	public void setIncludeHistoryIrregularity(final Boolean includeHistoryIrregularity) {
		this.includeHistoryIrregularity = includeHistoryIrregularity;
	}

	public ArticleChargeLight getCharge() {
		return this.charge;
	}

	public void setCharge(final ArticleChargeLight charge) {
		this.charge = charge;
	}

}

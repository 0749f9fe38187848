/*
 * Holds the from and to dates of a product details report over a period, bound field by field
 * through JAXB, and fixes the report type in the constructor. getConfiguration exposes the two
 * dates as labelled pairs appended to the caller's list.
 */
package ch.selsalia.pegasus.server.core.dtos.report.analysis.product;

import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericExportAnalysisReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlDateAdapter;
import ch.selsalia.pegasus.server.core.util.Tuple;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Date;
import java.util.List;

/**
 * JAXB config for the product details report over a period from one date to another.
 */
@XmlRootElement()
@XmlAccessorType(XmlAccessType.FIELD)
public class ProductDetailsPeriodAnalysisReportConfiguration extends GenericExportAnalysisReportConfiguration {

	/**
	 * Bound through SqlDateAdapter because JAXB cannot create a java.sql.Date, which has no
	 * no-argument constructor.
	 */
	@XmlJavaTypeAdapter(SqlDateAdapter.class)
	private Date fromDate;

	@XmlJavaTypeAdapter(SqlDateAdapter.class)
	private Date toDate;

	public ProductDetailsPeriodAnalysisReportConfiguration() {
		super(GenericAnalysisReportType.ProductDetailsPeriod);
	}

	public Date getFromDate() {
		return this.fromDate;
	}

	public void setFromDate(Date fromDate) {
		this.fromDate = fromDate;
	}

	public Date getToDate() {
		return this.toDate;
	}

	public void setToDate(Date toDate) {
		this.toDate = toDate;
	}

	/**
	 * Appends From Date then To Date; a null date is added as is, and no from-before-to check is
	 * made.
	 */
	@Override
	protected void getConfiguration(List<Tuple<String, Object>> configuration) {
		configuration.add(new Tuple<String, Object>("From Date", this.fromDate));
		configuration.add(new Tuple<String, Object>("To Date", this.toDate));
	}

}

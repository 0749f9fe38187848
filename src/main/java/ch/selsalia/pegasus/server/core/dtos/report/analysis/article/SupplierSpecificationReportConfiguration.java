/*
 * Carries the article list, supplier and start date for a supplier specification report. The
 * constructor passes BasicArticleAnalysisReportType.ActualCharge to the base class.
 * getConfiguration appends nothing, so callers reach these values only through the getters. Field
 * access makes JAXB bind the fields directly.
 */
package ch.selsalia.pegasus.server.core.dtos.report.analysis.article;

import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlDateAdapter;
import ch.selsalia.pegasus.server.core.util.Tuple;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Date;
import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)

public class SupplierSpecificationReportConfiguration extends ABasicArticleReportConfiguration {



	/**
	 * Adds no pairs, so the caller's list is left exactly as it was passed in.
	 */
	@Override
	protected void getConfiguration(List<Tuple<String, Object>> configuration) {
	}

	public SupplierSpecificationReportConfiguration() {
		super(BasicArticleAnalysisReportType.ActualCharge);
	}

	/**
	 * Holds the list reference handed to setArticles and stays null until that setter is called.
	 */
	private List<BasicArticleReference> articles;
	private SupplierReference supplier;
	/**
	 * Converted through SqlDateAdapter on marshalling and unmarshalling.
	 */
	@XmlJavaTypeAdapter(SqlDateAdapter.class)
    private Date fromDate;

	public List<BasicArticleReference> getArticles() {
		return this.articles;
	}
	
	public void setArticles(List<BasicArticleReference> articles) {
		this.articles = articles;
	}
	
	public SupplierReference getSupplier() {
		return this.supplier;
	}
	
	public void setSupplier(SupplierReference supplier) {
		this.supplier = supplier;
	}
	
	public Date getFromDate() {
		return this.fromDate;
	}
	
	public void setFromDate(Date fromDate) {
		this.fromDate = fromDate;
	}

}

/*
 * Holds a cost flag, a validity date and a recipe-resolution flag for the product details export.
 * The constructor fixes the ProductDetails generic report type, and the setters fill the fields.
 * getConfiguration reports all three values as label/value pairs in a caller-supplied list. JAXB
 * binds the fields directly and converts the date through SqlDateAdapter.
 */
package ch.selsalia.pegasus.server.core.dtos.report.analysis.product;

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

@XmlRootElement()
@XmlAccessorType(XmlAccessType.FIELD)
public class ProductDetailsAnalysisReportConfiguration extends GenericExportAnalysisReportConfiguration {

	private boolean includeCosts;

	@XmlJavaTypeAdapter(SqlDateAdapter.class)
	private Date validityDate;

	/**
	 * Boxed, so it has three states: true, false, or null when it was never set or the attribute
	 * is missing from the XML. It is written as an attribute of the root element.
	 */
	@XmlAttribute
	private Boolean resolveRecipeToArticle;

	public boolean getIncludeCosts() {
		return this.includeCosts;
	}

	public void setIncludeCosts(boolean includeCosts) {
		this.includeCosts = includeCosts;
	}

	public Date getValidityDate() {
		return this.validityDate;
	}

	public void setValidityDate(Date validityDate) {
		this.validityDate = validityDate;
	}

	public ProductDetailsAnalysisReportConfiguration() {
		super(GenericAnalysisReportType.ProductDetails);
	}

	/**
	 * Appends the pairs as costs, validity date, then recipe flag. includeCosts reports false when
	 * unset, while the other two report null.
	 */
	@Override
	protected void getConfiguration(List<Tuple<String, Object>> configuration) {

		configuration.add(new Tuple<String, Object>("Include Costs", this.includeCosts));
		configuration.add(new Tuple<String, Object>("validity Date", this.validityDate));
		configuration.add(new Tuple<String, Object>("Resolve Recipe to Article", this.resolveRecipeToArticle));
	}

	public void setResolveRecipeToArticle(Boolean resolveRecipeToArticle) {
		this.resolveRecipeToArticle = resolveRecipeToArticle;
	}

	public Boolean getResolveRecipeToArticle() {
		return this.resolveRecipeToArticle;
	}

}

/*
 * Settings for the ArticleHalalCertification report: a date and a nullable includeAll attribute,
 * of which only the date is listed by getConfiguration.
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
public class ArticleHalalCertificationAnalysisReportConfiguration extends ABasicArticleReportConfiguration {

	@XmlJavaTypeAdapter(value = SqlDateAdapter.class)
	private Date date;

	/**
	 * An XML attribute kept as Boolean, so an absent attribute leaves it null rather than false;
	 * it is not added to the configuration list.
	 */
	@XmlAttribute
	private Boolean includeAll;

	/**
	 * Fixes the report type to ArticleHalalCertification; both fields start null.
	 */
	public ArticleHalalCertificationAnalysisReportConfiguration() {
		super(BasicArticleAnalysisReportType.ArticleHalalCertification);
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public Date getDate() {
		return this.date;
	}

	/**
	 * {@inheritDoc}
	 * 
	 */
	@Override
	protected void getConfiguration(List<Tuple<String, Object>> list) {
		// Only the date is appended, under the label Due Date.
		list.add(new Tuple<String, Object>("Due Date", this.date));
	}

	/**
	 * @return the includeAll
	 */
	public Boolean getIncludeAll() {
		return this.includeAll;
	}

	/**
	 * @param includeAll the includeAll to set
	 */
	public void setIncludeAll(Boolean includeAll) {
		this.includeAll = includeAll;
	}

}

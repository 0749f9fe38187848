/*
 * Settings for the ArticleByCurrency report holding a single date, which getConfiguration lists
 * under the label Due Date.
 */
package ch.selsalia.pegasus.server.core.dtos.report.analysis.article;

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
public class ArticleByCurrencyAnalysisReportConfiguration extends ABasicArticleReportConfiguration {

	/**
	 * Converted by SqlDateAdapter; it stays null until set, as the constructor does not touch it.
	 */
	@XmlJavaTypeAdapter(value = SqlDateAdapter.class)
	private Date date;

	public ArticleByCurrencyAnalysisReportConfiguration() {
		super(BasicArticleAnalysisReportType.ArticleByCurrency);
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
		// Appends one entry; a null date is added as a null value rather than skipped.
		list.add(new Tuple<String, Object>("Due Date", this.date));
	}

}

/*
 * Settings for the allergen update report carrying one due timestamp, converted to and from XML by
 * SqlTimestampAdapter.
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
public class AllergenUpdateStateAnalysisReportConfiguration extends ABasicArticleReportConfiguration {

	/**
	 * The only setting; getConfiguration adds nothing, so dueDate appears in the XML but not among
	 * the listed configuration entries.
	 */
	@XmlJavaTypeAdapter(value = SqlTimestampAdapter.class)
	private Timestamp dueDate;

	public AllergenUpdateStateAnalysisReportConfiguration() {
		// Passes the constant AllergeneUpdate, spelled as in the enum, which differs from this
		// class name; dueDate starts null.
		super(BasicArticleAnalysisReportType.AllergeneUpdate);
	}

	/**
	 * {@inheritDoc}
	 * 
	 */
	@Override
	protected void getConfiguration(List<Tuple<String, Object>> list) {
	}

	/**
	 * @return the dueDate
	 */
	public Timestamp getDueDate() {
		return this.dueDate;
	}

	/**
	 * @param dueDate the dueDate to set
	 */
	public void setDueDate(Timestamp dueDate) {
		this.dueDate = dueDate;
	}

}

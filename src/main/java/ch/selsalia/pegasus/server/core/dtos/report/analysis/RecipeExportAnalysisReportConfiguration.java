/*
 * Configuration for a recipe export, typed as Recipe through the base constructor, with one
 * validity date added. getConfiguration adds that date as a row to the list passed in by the base
 * class.
 */
package ch.selsalia.pegasus.server.core.dtos.report.analysis;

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

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class RecipeExportAnalysisReportConfiguration extends GenericExportAnalysisReportConfiguration {

	/**
	 * SqlDateAdapter handles the XML conversion of this java.sql.Date field.
	 */
	@XmlJavaTypeAdapter(SqlDateAdapter.class)
	private Date validityDate;

	public Date getValidityDate() {
		return this.validityDate;
	}

	public void setValidityDate(Date validityDate) {
		this.validityDate = validityDate;
	}

	public RecipeExportAnalysisReportConfiguration() {
		super(GenericAnalysisReportType.Recipe);
	}

	@Override
	protected void getConfiguration(List<Tuple<String, Object>> list) {
		// The date is added as it is, so it is null when never set; the label is a literal string,
		// not a Words entry.
		list.add(new Tuple<String, Object>("validity Date", this.validityDate));
	}
}

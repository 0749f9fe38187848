/*
 * Carries a single validity date for the product recipe analysis export. The constructor fixes the
 * AnalysisProductRecipe generic report type. getConfiguration reports the date as its only
 * label/value pair, with a null value when the date was never set. JAXB binds the field directly
 * and converts it through SqlDateAdapter.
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

@XmlRootElement()
@XmlAccessorType(XmlAccessType.FIELD)
public class ProductRecipeAnalysisReportConfiguration extends GenericExportAnalysisReportConfiguration {

	@XmlJavaTypeAdapter(SqlDateAdapter.class)
	private Date validityDate;

	public ProductRecipeAnalysisReportConfiguration() {
		super(GenericAnalysisReportType.AnalysisProductRecipe);
	}


	public Date getValidityDate() {
		return this.validityDate;
	}

	public void setValidityDate(Date validityDate) {
		this.validityDate = validityDate;
	}

	@Override
	protected void getConfiguration(List<Tuple<String, Object>> configuration) {
		configuration.add(new Tuple<String, Object>("validity Date", this.validityDate));
	}
	

}

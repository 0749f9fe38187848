/*
 * Configuration for a stowing list export typed as StowingList, with a variants flag and a
 * validity date. getConfiguration appends both to the list the base class supplies, the flag first
 * and the date second. The date is marshalled through SqlDateAdapter, and the unannotated flag as
 * an element.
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
public class StowingListExportAnalysisReportConfiguration extends GenericExportAnalysisReportConfiguration {

	/**
	 * Primitive, so it reads as false whenever no value has been set or unmarshalled.
	 */
	private boolean includeAllVariants;
	@XmlJavaTypeAdapter(SqlDateAdapter.class)
	private Date validityDate;

	public boolean getIncludeAllVariants() {
		return this.includeAllVariants;
	}

	public void setIncludeAllVariants(boolean includeAllVariants) {
		this.includeAllVariants = includeAllVariants;
	}

	public Date getValidityDate() {
		return this.validityDate;
	}

	public void setValidityDate(Date validityDate) {
		this.validityDate = validityDate;
	}

	public StowingListExportAnalysisReportConfiguration() {
		super(GenericAnalysisReportType.StowingList);
	}

	@Override
	protected void getConfiguration(List<Tuple<String, Object>> list) {
		list.add(new Tuple<String, Object>("Include All Variants", this.includeAllVariants));
		// The date goes in unconverted and is null if it was never set; both labels are literal
		// strings.
		list.add(new Tuple<String, Object>("validity Date", this.validityDate));
	}
}

/*
 * Holds the start and end timestamps for a sales-person commission report, bound to XML through
 * JAXB, and fixes its report type in the constructor. getConfiguration appends the two bounds as
 * labelled pairs to a list the caller supplies.
 */
package ch.selsalia.pegasus.server.core.dtos.report.analysis;

import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericExportAnalysisReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.core.util.Tuple;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Timestamp;
import java.util.List;

/**
 * JAXB config for the sales person commission report over a time range.
 */
@XmlRootElement()
@XmlAccessorType(XmlAccessType.FIELD)
public class SalesPersonCommissionReportConfiguration extends GenericExportAnalysisReportConfiguration {

	/**
	 * java.sql.Timestamp has no no-argument constructor, so JAXB needs this adapter to write and
	 * read it.
	 */
	@XmlJavaTypeAdapter(SqlTimestampAdapter.class)
	private Timestamp startTimestamp;

	@XmlJavaTypeAdapter(SqlTimestampAdapter.class)
	private Timestamp endTimestamp;

	/**
	 * JAXB creates instances through this public no-argument constructor.
	 */
	public SalesPersonCommissionReportConfiguration() {
		super(GenericAnalysisReportType.SalesPersonCommission);
	}

	public Timestamp getStartTimestamp() {
		return this.startTimestamp;
	}

	public void setStartTimestamp(Timestamp startTimestamp) {
		this.startTimestamp = startTimestamp;
	}

	public Timestamp getEndTimestamp() {
		return this.endTimestamp;
	}

	public void setEndTimestamp(Timestamp endTimestamp) {
		this.endTimestamp = endTimestamp;
	}

	/**
	 * Appends without clearing the list, Start before End; null bounds are added as they are, and
	 * nothing checks that start precedes end.
	 */
	@Override
	protected void getConfiguration(List<Tuple<String, Object>> configuration) {
		configuration.add(new Tuple<String, Object>("Start", this.startTimestamp));
		configuration.add(new Tuple<String, Object>("End", this.endTimestamp));
	}

}

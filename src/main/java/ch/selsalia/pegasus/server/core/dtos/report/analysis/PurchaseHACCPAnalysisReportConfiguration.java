/*
 * Options for a purchase HACCP analysis report: a period element and two optional Boolean
 * attributes, read and written through plain accessors. getReportConfiguration returns a new empty
 * list and getConfiguration adds nothing, so none of these values appear in the labelled
 * configuration rows. getMaxResults returns a fixed zero.
 */
package ch.selsalia.pegasus.server.core.dtos.report.analysis;

import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.report.AReportConfigurationWithoutSearch;
import ch.selsalia.pegasus.server.core.util.Tuple;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class PurchaseHACCPAnalysisReportConfiguration extends AReportConfigurationWithoutSearch {

	/**
	 * Has no annotation, so under field access it is marshalled as a child element, unlike the two
	 * attribute fields below it.
	 */
	private PeriodComplete period;
	@XmlAttribute
	private Boolean includeHistory;
	/**
	 * Boxed, so it stays null when the attribute is missing; callers must check for null before
	 * using it as a primitive.
	 */
	@XmlAttribute
	private Boolean haccpSystem;

	public Boolean getHaccpSystem() {
		return this.haccpSystem;
	}

	public void setHaccpSystem(Boolean haccpSystem) {
		this.haccpSystem = haccpSystem;
	}

	/**
	 * @return the period
	 */
	public PeriodComplete getPeriod() {
		return this.period;
	}

	/**
	 * @param period
	 *               the period to set
	 */
	public void setPeriod(PeriodComplete period) {
		this.period = period;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<Tuple<String, Object>> getReportConfiguration() {
		return new ArrayList<Tuple<String, Object>>();
	}

	@Override
	protected void getConfiguration(List<Tuple<String, Object>> list) {

	}

	@Override
	public Long getMaxResults() {
		return 0L;
	}

	public void setIncludeHistory(Boolean includeHistory) {
		this.includeHistory = includeHistory;
	}

	public Boolean getIncludeHistory() {
		return this.includeHistory;
	}

}

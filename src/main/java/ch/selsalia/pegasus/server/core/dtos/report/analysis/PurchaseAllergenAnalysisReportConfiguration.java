/*
 * Holds the options for a purchase allergen analysis report: two optional flags and a reporting
 * period, mapped to XML through field access with the flags written as attributes.
 * getReportConfiguration turns the two flags into labelled yes/no rows. The period is carried
 * through the accessors and XML but does not appear in those rows.
 */
package ch.selsalia.pegasus.server.core.dtos.report.analysis;

import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.report.AReportConfigurationWithoutSearch;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.util.Tuple;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class PurchaseAllergenAnalysisReportConfiguration extends AReportConfigurationWithoutSearch {

	/**
	 * Boxed Boolean, so it stays null when the attribute is absent from the XML;
	 * getReportConfiguration labels null the same as false.
	 */
	@XmlAttribute
	private Boolean includeAllPositions;

	@XmlAttribute
	private Boolean includeHistory;

	/**
	 * Has no annotation, so under field access JAXB maps it as a child element rather than an
	 * attribute.
	 */
	private PeriodComplete period;

	/**
	 * @return the includeAllPositions
	 */
	public Boolean getIncludeAllPositions() {
		return this.includeAllPositions;
	}

	/**
	 * @param includeAllPositions
	 *                            the includeAllPositions to set
	 */
	public void setIncludeAllPositions(Boolean includeAllPositions) {
		this.includeAllPositions = includeAllPositions;
	}

	/**
	 * @return the includeHistory
	 */
	public Boolean getIncludeHistory() {
		return this.includeHistory;
	}

	/**
	 * @param includeHistory
	 *                       the includeHistory to set
	 */
	public void setIncludeHistory(Boolean includeHistory) {
		this.includeHistory = includeHistory;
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
		List<Tuple<String, Object>> ret = new ArrayList<Tuple<String, Object>>();
		// Boolean.TRUE.equals treats null and false alike and avoids unboxing a null, so only an
		// explicit true gives Words.Yes and both null and false give Words.NoAnswer.
		ret.add(new Tuple<String, Object>("Include all Positions",
				Boolean.TRUE.equals(this.includeAllPositions) ? Words.Yes : Words.NoAnswer));
		ret.add(new Tuple<String, Object>("Include History",
				Boolean.TRUE.equals(this.includeHistory) ? Words.Yes : Words.NoAnswer));
		return ret;
	}

	@Override
	protected void getConfiguration(List<Tuple<String, Object>> list) {

	}

	@Override
	public Long getMaxResults() {
		// Returns zero on every call; no field of this class changes it.
		return 0L;
	}

}

/*
 * Holds the filters of a search over ThreeWayMatchLight results and binds them to XML, with number
 * and name as attributes and state and period as elements. Rows sort by TWM_COLUMN, with NO as the
 * default. getSearchConfig flattens the filters into labelled string pairs and splits the period
 * into separate start and end entries.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.TWMModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.ThreeWayMatchLight;
import ch.selsalia.pegasus.server.core.general.SearchImplType;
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
public class ThreeWayMatchSearchConfiguration
		extends ADtoSearchConfiguration<ThreeWayMatchLight, ThreeWayMatchSearchConfiguration.TWM_COLUMN> {

	@XmlAttribute
	private Integer number;

	@XmlAttribute
	private String name;

	private TWMModificationStateE state;
	private PeriodComplete period;

	public enum TWM_COLUMN {
		NO,
		STATE,
		NAME,
		PERIOD;
	}

	public SearchImplType getIdentifier() {
		return SearchImplType.THREE_WAY_MATCH;
	}

	public Integer getNumber() {
		return number;
	}

	public void setNumber(final Integer number) {
		this.number = number;
	}

	public String getName() {
		return name;
	}

	public void setName(final String name) {
		// Only name goes through limitString. Number, state and period are stored as passed.
		this.name = limitString(name);
	}

	public TWMModificationStateE getState() {
		return state;
	}

	public void setState(final TWMModificationStateE state) {
		this.state = state;
	}

	public PeriodComplete getPeriod() {
		return period;
	}

	public void setPeriod(final PeriodComplete period) {
		this.period = period;
	}

	@Override
	public TWM_COLUMN getDefaultSortColumn() {
		return TWM_COLUMN.NO;
	}

	/**
	 * Returns five pairs in the order number, name, state, period start, period end. Each null
	 * check maps an absent value to an empty string, except name, which is passed on even when it
	 * is null.
	 */
	public List<Tuple<String, String>> getSearchConfig() {
		final List<Tuple<String, String>> ret = new ArrayList<>();

		ret.add(new Tuple<String, String>(Words.Number, number != null ? number.toString() : ""));
		ret.add(new Tuple<String, String>(Words.Name, name));
		ret.add(new Tuple<String, String>(Words.State, state != null ? state.toString() : ""));
		// The start and end dates are checked separately. A period with a start date but no end
		// date gives the start date text and an empty end entry, and a null period gives two empty
		// entries.
		ret.add(new Tuple<String, String>(Words.PeriodStart,
				period != null && period.getStartDate() != null ? period.getStartDate().toString() : ""));
		ret.add(new Tuple<String, String>(Words.PeriodEnd,
				period != null && period.getEndDate() != null ? period.getEndDate().toString() : ""));
		return ret;
	}

}

/*
 * Holds the filter values for a safety-stock search that returns SafetyStockLight rows, and is
 * bound to XML through its fields. Name and number are written as XML attributes, while state and
 * period have no annotation and so become child elements under field access. Results sort by
 * NUMBER unless another column is chosen, and getIdentifier tags the search as
 * SearchImplType.SAFETY_STOCK.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.safetystock.SafetyStockLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.safetystock.SafetyStockStateE;
import ch.selsalia.pegasus.server.core.general.SearchImplType;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class SafetyStockSearchConfiguration
	extends ADtoSearchConfiguration<SafetyStockLight, SafetyStockSearchConfiguration.SAFETY_STOCK_COLUMN> {

	@XmlAttribute
	private String name;

	/**
	 * Sortable columns; the declaration order fixes the ordinals, so inserting a constant shifts
	 * the ordinal of every constant after it.
	 */
	public enum SAFETY_STOCK_COLUMN {
		NAME,
		NUMBER,
		STATE,
		PERIOD
	}
	@XmlAttribute
	private Integer number;
	/**
	 * State and period start as null and nothing in this class gives them a default.
	 */
	private SafetyStockStateE state;
	private PeriodComplete period;

	@Override
	public SAFETY_STOCK_COLUMN getDefaultSortColumn() {
		return SAFETY_STOCK_COLUMN.NUMBER;
	}
	
	public SearchImplType getIdentifier() {
		return SearchImplType.SAFETY_STOCK;
	}

	/**
	 * @return the number
	 */
	public Integer getNumber() {
		return number;
	}

	/**
	 * @param number
	 *            the number to set
	 */
	public void setNumber(Integer number) {
		this.number = number;
	}

	/**
	 * @return the state
	 */
	public SafetyStockStateE getState() {
		return state;
	}

	/**
	 * @param state
	 *            the state to set
	 */
	public void setState(SafetyStockStateE state) {
		this.state = state;
	}

	/**
	 * @return the period
	 */
	public PeriodComplete getPeriod() {
		return period;
	}

	/**
	 * @param period
	 *            the period to set
	 */
	public void setPeriod(PeriodComplete period) {
		this.period = period;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		// Only name goes through the inherited limitString before it is stored; number, state and
		// period are kept exactly as passed.
		this.name = limitString(name);
	}

}
